/*
 * Shows a CMS floating button inside a FloatButtonLayout. setData keeps the model, and
 * renderFloatView builds the button: it inflates a content view holding an image, a close control
 * and a point marker, places it by the element's Position, sizes it and wires its clicks. In
 * decorate mode no gravity or padding is applied and the close control is hidden. Dragging follows
 * the model once one is set, and both anchor getters return null.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.activity.core.floating.FloatButtonLayout;
import com.quarinex.template.activity.model.Cms4Model20004;
import com.quarinex.template.activity.model.Cms4Model20004.DataEntity.ElementEntity;
import com.quarinex.template.activity.model.Cms4Model20004.DataEntity.ElementEntity.Position;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020004")
public class Cms4View20004 extends FloatButtonLayout implements CmsView, IAnchorListener {
    public Cms4Model20004 model;
    public CmsViewListener listener;

    public Cms4View20004(Context context) {
        // Goes straight to the superclass with null attributes instead of through the
        // three-argument constructor.
        super(context, null);
    }

    public Cms4View20004(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View20004(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isCanDrag() {
        // The model's flag decides dragging once set; before that the superclass default applies.
        if (model != null) {
            return model.isCanDrag();
        }
        return super.isCanDrag();
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // Other model types are ignored and any existing button stays.
        if (!(model instanceof Cms4Model20004)) {
            return;
        }

        this.model = (Cms4Model20004) model;
        renderFloatView();
    }

    public final void renderFloatView() {
        if (model == null || model.getData() == null) {
            return;
        }

        final ElementEntity element = model.getData().getElement();
        if (element == null) {
            return;
        }

        // Needs either an image URL or a nonzero icon resource; otherwise the earlier button, if
        // any, is left in place.
        if (TextUtils.isEmpty(element.getImage()) && element.getIconRes() == 0) {
            return;
        }

        // Clears the earlier button only once a new one is certain to be drawn.
        removeAllViews();

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20004, null);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the close flag on the element itself is what hides the close control below;
        // gravity is left unset here.
        if (model.isDecorateMode()) {
            element.setVisibleClose(false);
        } else {
            Position position = element.getPosition();
            // The position must be non-null here; left and right set only a horizontal gravity.
            switch (position) {
                case leftTop:
                    flp.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case left:
                    flp.gravity = Gravity.LEFT;
                    break;
                case leftBottom:
                    flp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case rightTop:
                    flp.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case right:
                    flp.gravity = Gravity.RIGHT;
                    break;
                case rightBottom:
                    flp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
            }
        }

        addView(contentView, flp);

        // A 9 dp inset on every side, applied only outside decorate mode.
        if (!model.isDecorateMode()) {
            int padding = DensityUtil.dpToPx(getContext(), 9.0F);
            setPadding(padding, padding, padding, padding);
        }

        // Looked up on this view, so the results come from the content view just added.
        final ImageView floatImage = (ImageView) findViewById(R.id.float_layout);
        final View floatClose = findViewById(R.id.float_close);
        final View floatPoint = findViewById(R.id.float_point);
        final View fl_layout = findViewById(R.id.fl_layout);

        // URL images use 65 dp; icon resources use 50 dp when imageSize is 0, else imageSize taken
        // as pixels unconverted. At density 3 these are 195 px and 150 px.
        int baseImageSize = DensityUtil.dpToPx(getContext(), 65.0F);
        if (element.getIconRes() > 0) {

            if (element.getImageSize() == 0) {
                baseImageSize = DensityUtil.dpToPx(getContext(), 50.0F);
            } else {
                baseImageSize = element.getImageSize();
            }
            floatImage.setImageResource(element.getIconRes());
        } else {
            // A URL image is requested only if a listener is already set.
            if (listener != null) {
                listener.onCmsViewDisplayImage(floatImage, element.getImage(), ImageSizeType.LARGE, 0);
            }
        }

        // These are the params given to addView, so only the width changes and the wrap height is
        // kept.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = baseImageSize;
        contentView.setLayoutParams(layoutParams);

        // The inner frame is made square at the same size.
        ViewGroup.LayoutParams flLayoutParams = fl_layout.getLayoutParams();
        flLayoutParams.width = baseImageSize;
        flLayoutParams.height = baseImageSize;

        fl_layout.setLayoutParams(flLayoutParams);

        // Both controls follow element flags; in decorate mode the close flag was cleared above.
        floatClose.setVisibility(element.isVisibleClose() ? VISIBLE : GONE);
        floatPoint.setVisibility(element.isVisiblePoint() ? VISIBLE : GONE);

        // Opens the link, then reports index 1 and location "1-1", replacing an empty title with
        // "浮标". A CmsFloatViewClickListener gets its own report call without the link.
        floatImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCmsViewClickListener(model, element.getLink(), false);
                    String title = TextUtils.isEmpty(element.getTitle()) ? "浮标" : element.getTitle();
                    String reportParams = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(),
                            String.valueOf(model.getIndex()), "1-1", title, null);
                    if (listener instanceof CmsFloatViewClickListener) {
                        ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(model, 1, title, reportParams);
                    } else {
                        listener.onCmsReportEvent(model, 1, title, element.getLink(), reportParams);
                    }
                }
            }
        });
        // Closing is left to a CmsFloatViewClickListener, given this view and the model; with any
        // other listener a tap does nothing.
        floatClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof CmsFloatViewClickListener) {
                    ((CmsFloatViewClickListener) listener).closeFloatView(Cms4View20004.this, model);
                }

            }
        });
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getCurrentAnchor() {

        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }
}

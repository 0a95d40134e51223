package com.quarinex.template.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;

/**
 * What the module views of plain pages share: a full-width row whose images the page loads, whose
 * texts take the module's colours and sizes (design px) and whose taps open a link through the page.
 */
public abstract class CmsModuleView<T extends CmsModel> extends LinearLayout implements CmsView {

    public final Class<T> type;
    public CmsViewListener listener;
    public T model;

    public CmsModuleView(Context context, Class<T> type) {
        super(context);
        this.type = type;
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    /** A valid module of the view's model class takes the place of what was shown; another shows nothing. */
    @Override
    public void setData(CmsModel m, CmsDisplayConfig config) {
        removeAllViews();
        if (type.isInstance(m) && m.isValid()) {
            model = type.cast(m);
            show(model);
        }
    }

    public abstract void show(T model);

    /** The page opens the link; an empty one opens nothing. */
    public void open(String link) {
        if (listener != null && !TextUtils.isEmpty(link)) {
            listener.onCmsViewClickListener(model, link, false);
        }
    }

    /** An image of the given px size (a weight shares the row's width), opening link when tapped. */
    public ImageView addImage(ViewGroup parent, String url, final String link, int width, int height, float weight) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        parent.addView(image, new LayoutParams(weight > 0 ? 0 : width, height, weight));
        if (listener != null) {
            listener.onCmsViewDisplayImage(image, url, ImageSizeType.MIDDLE, 0);
        }
        if (!TextUtils.isEmpty(link)) {
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(link);
                }
            });
        }
        return image;
    }

    /**
     * The px height of an image shown width px wide, from the size its url tells ("_size_WxH"), or
     * wrap content when it tells none.
     */
    public int heightOf(String url, int width) {
        float[] wh = CmsUtil.calculateWH(url);
        return wh[0] > 0 ? Math.round(width * wh[1] / wh[0]) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** A text in the colour given (else the default), of a design px font size (else the default). */
    public TextView addText(ViewGroup parent, String text, String color, int fontSize, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(CmsUtil.convertColor(color, CmsConstant.DEFAULT_TEXT_COLOR));
        if (fontSize > 0) {
            view.setTextSize(CmsUtil.convertSp(fontSize));
        }
        parent.addView(view, new LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** The container's margins and background colour. */
    public void applyContainer(ContainerStyleEntity container) {
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        if (container == null) {
            lp.setMargins(0, 0, 0, 0);
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            lp.setMargins(CmsUtil.convertPx(getContext(), container.getMarginLeft()),
                    CmsUtil.convertPx(getContext(), container.getMarginTop()),
                    CmsUtil.convertPx(getContext(), container.getMarginRight()),
                    CmsUtil.convertPx(getContext(), container.getMarginBottom()));
            setBackgroundColor(CmsUtil.convertColor(container.getBackgroundColor(), 0));
        }
        setLayoutParams(lp);
    }
}

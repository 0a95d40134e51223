/*
 * Shows a message bar pinned to the bottom of a FrameLayout, with tappable text and a close icon.
 * setData stores the model, removes any earlier bar and calls showInfoView. showInfoView inflates
 * the bar only when the model is visible and has a non-empty message, then applies the container
 * colors and bottom margin and wires the two click handlers. Both handlers read the listener field
 * at tap time, so a listener set after setData still receives the events. Closing and
 * float-specific reporting act only when that listener is a CmsFloatViewClickListener.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.activity.model.Cms4Model20012;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020012")
public class Cms4View20012 extends FrameLayout implements CmsView, IAnchorListener {

    public CmsViewListener listener;
    public Cms4Model20012 model;

    public Cms4View20012(Context context) {
        this(context, null);
    }

    public Cms4View20012(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View20012(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void showInfoView() {
        // Must run after model is set; returns without adding anything when data, info or message
        // is missing, or when the model is not visible.
        Cms4Model20012.DataEntity data = model.getData();
        if (data == null || data.getInfo() == null || TextUtils.isEmpty(data.getInfo().getMessage())) {
            return;
        }

        if (!model.isVisible()) {
            return;
        }

        // Inflated without a parent, so the root's own layout attributes are dropped; the params
        // built at the end decide its size and position.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20012, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        ImageView closeImage = (ImageView) layout.findViewById(R.id.close);
        // Captured as final for the click handler, which reads its link and message when tapped.
        final Cms4Model20012.DataEntity.InfoEntity info = model.getData().getInfo();
        contentText.setText(info.getMessage());

        // click event
        contentText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing. Otherwise the link is forwarded first,
                // then a report is sent with the message as title, or a fixed fallback title when
                // the message is empty. Float listeners get the float report call, and any other
                // listener gets the general call, which also carries the link.
                if (listener != null) {
                    listener.onCmsViewClickListener(model, info.getLink(), false);
                    String srcTitle = TextUtils.isEmpty(info.getMessage()) ? "底部消息" : info.getMessage();
                    String reportParams = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), "1-1", srcTitle, null);
                    if (listener instanceof CmsFloatViewClickListener) {
                        ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(model, 1, srcTitle, reportParams);
                    } else {
                        listener.onCmsReportEvent(model, 1, srcTitle, info.getLink(), reportParams);
                    }
                }
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing is left entirely to a float listener; with any other listener type the
                // icon does nothing.
                if (listener != null && listener instanceof CmsFloatViewClickListener) {
                    ((CmsFloatViewClickListener) listener).closeFloatView(Cms4View20012.this, model);
                }
            }
        });

        // set background color
        String bgColor = null;
        String textColor = null;
        int marginBottom = 0;
        // Without a container style, the bar gets background color 0, the shared default text
        // color and no bottom margin. The value from getBottom goes to bottomMargin as is, with no
        // pixel conversion.
        Cms4Model20012.StyleEntity style = model.getStyle();
        if (style != null && style.getContainer() != null) {
            ContainerStyleEntity backgroundStyle = style.getContainer();
            bgColor = backgroundStyle.getBackgroundColor();
            textColor = backgroundStyle.getColor();
            marginBottom = backgroundStyle.getBottom();
        }
        layout.setBackgroundColor(CmsUtil.convertColor(bgColor, 0));
        contentText.setTextColor(CmsUtil.convertColor(textColor, CmsConstant.a));

        // add to view
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Bottom gravity keeps the bar at the lower edge of this layout, raised by marginBottom.
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = marginBottom;
        addView(layout, lp);
    }

    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setData(CmsModel m, CmsDisplayConfig config) {
        if (!(m instanceof Cms4Model20012)) {
            return;
        }


        this.model = (Cms4Model20012) m;
        // Clearing first stops repeated setData calls from stacking bars; if showInfoView then
        // returns early, the view stays empty.
        removeAllViews();
        showInfoView();
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        // Stored for the click handlers; a null listener makes taps do nothing.
        this.listener = listener;
    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }
}

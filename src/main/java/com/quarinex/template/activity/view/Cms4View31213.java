package com.quarinex.template.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.activity.model.Cms4Model31213;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;
import config.CmsDisplayConfig;

/**
 * The fixed tab of an activity page (module 10031213): a row of icons, one a page. The tab of the
 * page shown (its link is the page url, else the one marked selected) shows its selected icon; a
 * tap on another tab asks the page's listener to open that tab's page.
 */
@ModuleId(moduleId = "10031213")
public class Cms4View31213 extends LinearLayout implements CmsView {

    public CmsViewListener listener;
    public Cms4Model31213 model;

    public Cms4View31213(Context context) {
        this(context, null);
    }

    public Cms4View31213(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View31213(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig displayConfig) {
        removeAllViews();
        if (!(cmsModel instanceof Cms4Model31213) || !cmsModel.isValid()) {
            return;
        }
        model = (Cms4Model31213) cmsModel;
        List<Cms4Model31213.DataEntity.ImageEntity> items = model.getData().getList();
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(model.pageUrl) && TextUtils.equals(model.pageUrl, items.get(i).getLink())) {
                selected = i;
            }
        }
        for (int i = 0; selected < 0 && i < items.size(); i++) {
            if (items.get(i).isIsSelected()) {
                selected = i;
            }
        }
        int height = CmsUtil.convertPx(getContext(), 98);
        for (int i = 0; i < items.size(); i++) {
            final Cms4Model31213.DataEntity.ImageEntity item = items.get(i);
            final boolean isSelected = i == selected;
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(icon, new LayoutParams(0, height, 1f));
            if (listener != null) {
                listener.onCmsViewDisplayImage(icon, isSelected ? item.getIconSelected() : item.getIcon(),
                        ImageSizeType.MENU, i);
            }
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSelected && listener instanceof CmsFloatViewClickListener) {
                        ((CmsFloatViewClickListener) listener).onCmsFixedTabClick(item.getLink());
                    }
                }
            });
        }
        ContainerStyleEntity container = model.getStyle() == null ? null : model.getStyle().getContainer();
        if (container != null) {
            setBackgroundColor(CmsUtil.convertColor(container.getBackgroundColor(), 0));
        }
    }
}

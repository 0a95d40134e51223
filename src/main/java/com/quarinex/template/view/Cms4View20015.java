package com.quarinex.template.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model20015;
import com.quarinex.template.model.Cms4Model20015.StyleEntity;

import annotation.ModuleId;

/**
 * Module 20015 of a plain page, an entry row: its icon, its title over its subtitle, its label and
 * its arrow, in the sizes and colours of its style; a tap on the row opens its link.
 */
@ModuleId(moduleId = "20015")
public class Cms4View20015 extends CmsModuleView<Cms4Model20015> {

    public Cms4View20015(Context context) {
        super(context, Cms4Model20015.class);
    }

    @Override
    public void show(Cms4Model20015 module) {
        final Cms4Model20015.DataEntity.InfoEntity info = module.getData().getInfo();
        StyleEntity style = module.getStyle() == null ? new StyleEntity() : module.getStyle();
        addIcon(info.getIcon(), style.getIcon());
        LinearLayout titles = new LinearLayout(getContext());
        titles.setOrientation(VERTICAL);
        addView(titles, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addTitle(titles, info.getTitle(), style.getTitle());
        addTitle(titles, info.getSubTitle(), style.getSubTitle());
        addTitle(this, info.getLabel(), style.getLabel());
        addIcon(info.getArrow(), style.getArrow());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open(info.getLink());
            }
        });
        applyContainer(style.getContainer());
    }

    public final void addTitle(ViewGroup parent, String text, StyleEntity.TitleEntity style) {
        if (!TextUtils.isEmpty(text)) {
            addText(parent, text, style == null ? null : style.getColor(), style == null ? 0 : style.getFontSize(), 0)
                    .setTypeface(null, style != null && style.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** An icon of the style's size (design px), 40 by 40 when it gives none. */
    public final void addIcon(String url, StyleEntity.IconEntity style) {
        if (!TextUtils.isEmpty(url)) {
            int width = CmsUtil.convertPx(getContext(), style == null || style.getWidth() <= 0 ? 40 : style.getWidth());
            int height = CmsUtil.convertPx(getContext(), style == null || style.getHeight() <= 0 ? 40 : style.getHeight());
            addImage(this, url, null, width, height, 0);
        }
    }
}

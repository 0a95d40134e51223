package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel10005;

import annotation.ModuleId;

/**
 * Module 10005 of a plain page, a title bar: its left icon and title, and on the right its title
 * (in its colour) with its icons; a tap on the bar opens its link.
 */
@ModuleId(moduleId = "10005")
public class CmsView10005 extends CmsModuleView<CmsModel10005> {

    public CmsView10005(Context context) {
        super(context, CmsModel10005.class);
    }

    @Override
    public void show(CmsModel10005 module) {
        final CmsModel10005.DataEntity data = module.getData();
        if (data == null) {
            return;
        }
        int icon = CmsUtil.convertPx(getContext(), 40);
        int padding = CmsUtil.convertPx(getContext(), 24);
        setPadding(padding, padding / 2, padding, padding / 2);
        if (!TextUtils.isEmpty(data.getLeftIcon())) {
            addImage(this, data.getLeftIcon(), null, icon, icon, 0);
        }
        addText(this, data.getLeftTitle(), null, 30, 1);
        addText(this, data.getRightTitle(), data.getRightTitleColor(), 24, 0);
        if (!TextUtils.isEmpty(data.getRightTitleIcon())) {
            addImage(this, data.getRightTitleIcon(), null, icon, icon, 0);
        }
        if (!TextUtils.isEmpty(data.getRightIcon())) {
            addImage(this, data.getRightIcon(), null, icon / 2, icon / 2, 0);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open(data.getLink());
            }
        });
    }
}

package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 20013 of a plain page, the row of icons: the activity page's view of
 * the same code, its model read into the activity's model, which holds the same fields.
 */
@ModuleId(moduleId = "20013")
public class Cms4ViewHorizontal20013 extends com.quarinex.template.activity.view.Cms4ViewHorizontal20013 {

    public Cms4ViewHorizontal20013(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        super.setData(CmsUtil.readAs(model, com.quarinex.template.activity.model.Cms4Model20013.class), config);
    }
}

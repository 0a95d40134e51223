package com.quarinex.template.activity.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 10020001 of an activity page, image ads: the plain page's view of the same
 * code, its model read into the plain page's model, which holds the same fields.
 */
@ModuleId(moduleId = "10020001")
public class Cms4View20001 extends com.quarinex.template.view.Cms4View20001 {

    public Cms4View20001(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        super.setData(CmsUtil.readAs(model, com.quarinex.template.model.Cms4Model20001.class), config);
    }
}

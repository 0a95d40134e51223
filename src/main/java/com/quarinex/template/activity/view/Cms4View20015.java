package com.quarinex.template.activity.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 10020015 of an activity page, an entry row: the plain page's view of the same
 * code, its model read into the plain page's model, which holds the same fields.
 */
@ModuleId(moduleId = "10020015")
public class Cms4View20015 extends com.quarinex.template.view.Cms4View20015 {

    public Cms4View20015(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        super.setData(CmsUtil.readAs(model, com.quarinex.template.model.Cms4Model20015.class), config);
    }
}

package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 20010 of a plain page, the title between lines: the activity page's view of
 * the same code, its model read into the activity's model, which holds the same fields.
 */
@ModuleId(moduleId = "20010")
public class Cms4View20010 extends com.quarinex.template.activity.view.Cms4View20010 {

    public Cms4View20010(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        super.setData(CmsUtil.readAs(model, com.quarinex.template.activity.model.Cms4Model20010.class), config);
    }
}

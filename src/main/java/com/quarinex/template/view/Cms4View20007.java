package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 20007 of a plain page, the sticky tabs: the activity page's view of
 * the same code, its model read into the activity's model, which holds the same fields.
 */
@ModuleId(moduleId = "20007")
public class Cms4View20007 extends com.quarinex.template.activity.view.Cms4View20007 {

    public Cms4View20007(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        super.setData(CmsUtil.readAs(model, com.quarinex.template.activity.model.Cms4Model20007.class), config);
    }
}

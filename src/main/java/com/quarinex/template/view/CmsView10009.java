package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.activity.view.CmsViewFake;

import annotation.ModuleId;

/**
 * Module 10009 of a plain page. Its model (CmsModel10009) carries no data of its own, so there is
 * nothing to show: the view takes its place in the list and draws nothing.
 */
@ModuleId(moduleId = "10009")
public class CmsView10009 extends CmsViewFake {

    public CmsView10009(Context context) {
        super(context);
    }
}

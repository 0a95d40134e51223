package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.activity.view.CmsViewFake;

import annotation.ModuleId;

/**
 * Module 10012 of a plain page. Its model (CmsModel10012) carries no data of its own, so there is
 * nothing to show: the view takes its place in the list and draws nothing.
 */
@ModuleId(moduleId = "10012")
public class CmsView10012 extends CmsViewFake {

    public CmsView10012(Context context) {
        super(context);
    }
}

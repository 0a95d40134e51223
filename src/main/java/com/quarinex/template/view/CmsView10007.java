package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.activity.view.CmsViewFake;

import annotation.ModuleId;

/**
 * Module 10007 of a plain page. Its model (CmsModel10007) carries no data of its own, so there is
 * nothing to show: the view takes its place in the list and draws nothing.
 */
@ModuleId(moduleId = "10007")
public class CmsView10007 extends CmsViewFake {

    public CmsView10007(Context context) {
        super(context);
    }
}

package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.activity.view.CmsViewFake;

import annotation.ModuleId;

/**
 * Module 10010 of a plain page. Its model (CmsModel10010) carries no data of its own, so there is
 * nothing to show: the view takes its place in the list and draws nothing.
 */
@ModuleId(moduleId = "10010")
public class CmsView10010 extends CmsViewFake {

    public CmsView10010(Context context) {
        super(context);
    }
}

/*
 * Registers the base preview activity under its own route path and adds no behavior.
 */
package com.quarinex.cms4.activity.ui.activity;

import com.quarinex.cms4.activity.ui.activity.base.CmsActivityPreviewBaseActivity;

import router.Route;

@Route(path = "s2cactivity")
public class CmsActivityPreviewActivity extends CmsActivityPreviewBaseActivity{

}

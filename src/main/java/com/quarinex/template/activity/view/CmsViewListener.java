package com.quarinex.template.activity.view;

/**
 * The listener of the CMS 4 module views: the same events as the v3 views' listener, so one page
 * listener serves both.
 */
public interface CmsViewListener extends com.quarinex.template.v3.view.CmsViewListener {
}

package com.quarinex.template.activity.core;

/**
 * The host of a stack of CMS pages: a click on a fixed tab opens the page of that code.
 */
public interface CmsPageStackListener {
    void onCmsFixedTabClick(String pageCode);
}

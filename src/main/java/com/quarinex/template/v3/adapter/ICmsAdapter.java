package com.quarinex.template.v3.adapter;

import com.quarinex.template.CmsData;
import com.quarinex.template.activity.core.sticky.CmsStickyHeaderAdapter;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.v3.ICmsViewFactory;

import config.CmsDisplayConfig;

/**
 * What the v3 float, sticky and anchor managers read from the adapter of a CMS list. The adapter is
 * also the display config its views get.
 */
public interface ICmsAdapter extends CmsStickyHeaderAdapter, CmsDisplayConfig {
    CmsData getCmsData();

    ICmsViewFactory getCmsViewFactory();

    CmsViewListener getCmsViewListener();

    void setRefreshFloatButton(boolean refresh);
}

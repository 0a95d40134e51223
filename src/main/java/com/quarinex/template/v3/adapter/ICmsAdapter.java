package com.quarinex.template.v3.adapter;

import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.ICmsViewFactory;

import com.quarinex.template.v3.core.sticky.CmsStickyHeaderAdapter;
import com.quarinex.template.v3.view.CmsViewListener;

/**
 * What the v3 float, sticky and anchor managers read from the adapter of a CMS list.
 */
public interface ICmsAdapter extends CmsStickyHeaderAdapter {
    CmsData getCmsData();

    ICmsViewFactory getCmsViewFactory();

    CmsViewListener getCmsViewListener();

    void setRefreshFloatButton(boolean refresh);
}

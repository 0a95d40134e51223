package com.quarinex.template.adapter;

import com.quarinex.template.CmsData;
import com.quarinex.template.activity.core.sticky.CmsStickyHeaderAdapter;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.v3.CmsViewFactory;

/**
 * What the float, sticky and anchor managers read from the adapter of a CMS 4 list.
 */
public interface ICms4Adapter extends CmsStickyHeaderAdapter {
    CmsData getCmsData();

    CmsViewListener getCmsViewListener();

    CmsViewFactory getCmsViewFactory();

    void setRefreshFloatButton(boolean refresh);
}

package com.quarinex.template.activity.adapter;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactory;
import com.quarinex.template.activity.core.sticky.CmsStickyHeaderAdapter;
import com.quarinex.template.activity.view.CmsViewListener;

/**
 * What the float, sticky and anchor managers read from the adapter of a CMS list.
 */
public interface ICms4Adapter extends CmsStickyHeaderAdapter {
    CmsData getCmsData();

    CmsViewListener getCmsViewListener();

    CmsViewFactory getCmsViewFactory();

    void setRefreshFloatButton(boolean refresh);
}

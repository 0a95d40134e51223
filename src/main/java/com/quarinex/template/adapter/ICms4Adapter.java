package com.quarinex.template.adapter;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactory;
import com.quarinex.template.view.CmsViewListener;

/**
 * What the float, sticky and anchor managers read from the adapter of a CMS list.
 */
public interface ICms4Adapter extends com.quarinex.template.activity.adapter.ICms4Adapter {
    @Override
    CmsViewListener getCmsViewListener();
}

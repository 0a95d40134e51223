/*
 * Contract for a CMS view that receives its model, display settings and listener in one setData
 * call.
 */
package com.quarinex.template.v3.view;

import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;
import com.quarinex.template.activity.view.CmsViewListener;

public interface CmsView {
    void setData(CmsModel model, CmsDisplayConfig displayConfig, CmsViewListener listener);
}

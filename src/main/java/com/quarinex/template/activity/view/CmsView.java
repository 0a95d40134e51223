/*
 * Contract for CMS module views: bind a model with display settings, and take a callback listener.
 */
package com.quarinex.template.activity.view;

import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;

public interface CmsView {
    void setData(CmsModel model, CmsDisplayConfig displayConfig);
    void setCmsViewListener(CmsViewListener listener);
}

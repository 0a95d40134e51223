/*
 * Serializable base CMS model holding a module id. The view type is looked up from that id through
 * CmsComponentNo; type is 0 and the model reports valid unless a subclass overrides them.
 */
package com.quarinex.template.v3.model;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsComponentNo;

import java.io.Serializable;

public abstract class CmsBaseModel implements Serializable, CmsModel {
    public String moduleId;


    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getViewType() {
        int viewType = CmsComponentNo.getViewType(moduleId);
        return viewType;
    }


    @Override
    public boolean isValid() {
        return true;
    }


}

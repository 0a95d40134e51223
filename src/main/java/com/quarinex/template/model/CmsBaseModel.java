/*
 * Base for the CMS module models in this package. It stores the common identity fields, the mode
 * and an optional setting, and it supplies defaults that subclasses override, most often isValid.
 * The numeric moduleId backs both getModuleId and getViewType.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.SettingEntity;

import java.io.Serializable;

public abstract class CmsBaseModel implements Cms4Model, Serializable {

    private int index;
    public int moduleId;
    private int mode;
    private String originId;
    private String _id;
    public int type;
    public SettingEntity setting;

    @Override
    public boolean isEnable() {
        // With no setting the module counts as disabled; otherwise the setting's own flag decides.
        if (setting != null) {
            return setting.is_enable();
        }
        return false;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getModuleId() {
        // Example: a moduleId of 20013 gives the string "20013", and an unset moduleId gives "0".
        return String.valueOf(moduleId);
    }

    public String getOriginId() {
        return originId;
    }

    public SettingEntity getSetting() {
        return setting;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getViewType() {
        // The view type is the module id number itself, so models with an equal moduleId share a
        // view type.
        return moduleId;
    }

    public String get_id() {
        return _id;
    }

    // Mode 2 marks the decorate (editing) mode
    @Override
    public boolean isDecorateMode() {
        // mode starts at 0, so this stays false until setMode(2) is called.
        return mode == 2;
    }

    @Override
    public boolean isSplitFirstItem() {
        // Fixed at true, and none of the subclasses shown overrides it.
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}

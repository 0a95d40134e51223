/*
 * Base for CMS module models: it holds the fields every module shares, such as ids, position
 * index, mode, type and an optional setting. It also gives default answers for the Cms4Model
 * checks. Subclasses override isValid and may override getType.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.SettingEntity;

import java.io.Serializable;

public abstract class CmsBaseModel implements Cms4Model, Serializable {

    private String _id;
    private int mode;

    public int moduleId;
    private String originId;
    private int index;
    public int type;
    public SettingEntity setting;

    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public SettingEntity getSetting() {
        return setting;
    }

    /**
     * Returns the field set through setType; a subclass that overrides this with a fixed number
     * ignores that field.
     */
    @Override
    public int getType() {
        return this.type;
    }

    public void setType(int type) {

        this.type = type;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    // mode 2 marks the decorate (editing) mode
    @Override
    public boolean isDecorateMode() {
        return mode == 2;
    }

    /**
     * Uses the numeric moduleId as the view type, while getModuleId returns the same number as
     * text, e.g. 10020013 and "10020013".
     */
    @Override
    public int getViewType() {
        return this.moduleId;
    }

    /**
     * Defaults to true; subclasses that need data present override it with stricter checks.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isSplitFirstItem() {
        return true;
    }

    /**
     * A module without a setting counts as disabled, so setting must be filled for this to return
     * true.
     */
    @Override
    public boolean isEnable() {
        if (setting != null) {
            return setting.is_enable();
        }
        return false;
    }

    public int getIndex() {
        return index;
    }


    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String getModuleId() {
        return String.valueOf(moduleId);
    }
}

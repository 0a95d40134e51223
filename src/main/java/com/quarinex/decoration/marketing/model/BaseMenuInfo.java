package com.quarinex.decoration.marketing.model;

import params.JsParam;

/**
 * One row of the menu dialogs (BaseMenuDialog, BaseMenuDialogV2): the id the caller reads back,
 * the name shown, an optional description and whether the row is the selected one.
 */
public class BaseMenuInfo implements JsParam {

    private String id;
    private String name;
    private String desc;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

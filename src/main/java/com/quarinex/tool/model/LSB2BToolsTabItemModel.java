/*
 * Stores one tab: a title, a functionTag and a reference to a menu group. Nothing here ties this
 * functionTag to the menu group's own functionTag, so whoever builds the tab must keep them
 * consistent.
 */
package com.quarinex.tool.model;

import params.JsParam;

public class LSB2BToolsTabItemModel implements JsParam {

    private String functionTag;
    private String title;

    private LSB2BToolsMenuModel menuModel;

    public LSB2BToolsMenuModel getMenuModel() {
        return menuModel;
    }

    public void setMenuModel(LSB2BToolsMenuModel menuModel) {
        this.menuModel = menuModel;
    }

    public String getFunctionTag() {
        return functionTag;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Stores a titled group of tool entries shown as a VIEW_TYPE_MENU row, tagged with a functionTag.
 * LSB2BToolsModel.parse rewrites position and isFirst on every parse, so those two fields reflect
 * the latest parse rather than how the group was built.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.Ping;

public class LSB2BToolsMenuModel implements LSB2BToolsItemModel<List<LSB2BToolsBaseModel>> {

    private String title;

    private List<LSB2BToolsBaseModel> items;
    private String functionTag;

    /**
     * Index of this row in the list most recently built by LSB2BToolsModel.parse. It stays 0 until
     * a parse assigns it.
     */
    private int position;

    /**
     * Set to true only for the first menu group of the latest parse, and to false for every later
     * group.
     */
    private boolean isFirst;

    public String getFunctionTag() {
        return functionTag;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public List<LSB2BToolsBaseModel> getItem() {
        return items;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_MENU;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<LSB2BToolsBaseModel> items) {
        this.items = items;
    }


}

/*
 * Holds the tab list as one VIEW_TYPE_TAB row. parse adds this instance directly and stores its
 * index in tabIndex. The row is empty when the tab list is null or empty, and its shadow flag
 * comes from Ping.hasShadow.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.Ping;

public class LSB2BToolsTabModel implements LSB2BToolsItemModel<List<LSB2BToolsTabItemModel>> {

    private List<LSB2BToolsTabItemModel> tabs;

    @Override
    public List<LSB2BToolsTabItemModel> getItem() {
        return tabs;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_TAB;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return tabs == null || tabs.isEmpty();
    }

    public void setTabs(List<LSB2BToolsTabItemModel> tabs) {
        this.tabs = tabs;
    }

}

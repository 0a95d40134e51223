/*
 * Row model wrapping the list of collected tool models; getItem and getItems return the same
 * stored list, and isEmpty reports true when it is null or empty.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.Ping;

/**
 * @description: 收藏列表
 */
public class ToolsCollectMenuListModel implements LSB2BToolsItemModel<List<LSB2BToolsBaseModel>> {

    private List<LSB2BToolsBaseModel> items;

    @Override
    public List<LSB2BToolsBaseModel> getItem() {
        return items;
    }

    /**
     * Appends to the stored list, so setItems must first supply a non-null, modifiable list.
     */
    public void addItems(LSB2BToolsBaseModel item) {
        items.add(item);
    }

    @Override
    public int getItemType() {
        return 2097439;
    }

    public List<LSB2BToolsBaseModel> getItems() {
        return items;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void setItems(List<LSB2BToolsBaseModel> items) {
        this.items = items;
    }

}

/*
 * Wraps an entrance entry list as one VIEW_TYPE_ENTRANCE row. It is empty when that list is null
 * or has no entries, and its shadow flag comes from Ping.hasShadow called with this model.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.Ping;

public class LSB2BToolsEntranceModel implements LSB2BToolsItemModel<List<LSB2BToolsBaseModel>> {

    private List<LSB2BToolsBaseModel> entrance;

    @Override
    public List<LSB2BToolsBaseModel> getItem() {
        return entrance;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ENTRANCE;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return entrance == null || entrance.isEmpty();
    }

    public void setEntrance(List<LSB2BToolsBaseModel> entrance) {
        this.entrance = entrance;
    }

}

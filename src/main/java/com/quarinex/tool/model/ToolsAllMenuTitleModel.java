/*
 * Row model for the all-menus group title that carries no payload: getItem returns null, isEmpty
 * is always false, and hasShadow delegates to Ping.
 */
package com.quarinex.tool.model;

import shadow.Ping;

/**
 * @description: 全部分组标题
 */
public class ToolsAllMenuTitleModel implements LSB2BToolsItemModel<String> {

    @Override
    public String getItem() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2097279;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}

/*
 * Row model for the collected-menu group title with no payload: getItem returns null, isEmpty is
 * always false, and hasShadow delegates to Ping.
 */
package com.quarinex.tool.model;

import shadow.Ping;

/**
 * @description: 收藏菜单分组标题
 */
public class ToolsCollectMenuTitleModel implements LSB2BToolsItemModel<String> {

    @Override
    public String getItem() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2097295;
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

/*
 * Row model for the collected-menu edit tips with no payload or text: getItem returns null and
 * isEmpty is always false.
 */
package com.quarinex.tool.model;

import shadow.Ping;

/**
 * @description: 收藏菜单编辑的Tips
 */
public class ToolsCollectMenuEditTipsModel implements LSB2BToolsItemModel<String> {

    @Override
    public String getItem() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2097311;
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

/*
 * Row model for the limit tips shown while editing collected menus; its text sits in tips rather
 * than getItem, which returns null, and isEmpty stays false even when tips is unset.
 */
package com.quarinex.tool.model;

import shadow.Ping;

/**
 * @description: 收藏菜单编辑的Tips
 */
public class ToolsCollectMenuEditLimitTipsModel implements LSB2BToolsItemModel<String> {

    private String tips;

    @Override
    public String getItem() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2097423;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}

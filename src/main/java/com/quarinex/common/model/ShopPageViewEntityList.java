/*
 * Extends CMSBaseDataEntity with a list of ShopPageViewEntity items, which stays null until set.
 */
package com.quarinex.common.model;

import java.util.List;

import params.JsParam;

public class ShopPageViewEntityList extends CMSBaseDataEntity implements JsParam {
    private List<ShopPageViewEntity> list;

    public List<ShopPageViewEntity> getList() {
        return list;
    }

    public void setList(List<ShopPageViewEntity> list) {
        this.list = list;
    }
}

package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * An order that can still go to after-sale, with its lines.
 */
public class CanAfterSaleDealInfo implements Serializable, JsParam {
    private String dealCode;
    private String dealSource;
    private List<AfterSaleProductInfo> itemList;

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getDealSource() {
        return dealSource;
    }

    public void setDealSource(String dealSource) {
        this.dealSource = dealSource;
    }

    public List<AfterSaleProductInfo> getItemList() {
        return itemList;
    }

    public void setItemList(List<AfterSaleProductInfo> itemList) {
        this.itemList = itemList;
    }
}

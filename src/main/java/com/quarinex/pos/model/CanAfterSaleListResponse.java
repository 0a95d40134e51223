package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The orders of a member that can go to after-sale.
 */
public class CanAfterSaleListResponse implements Serializable, JsParam {
    private String uid;
    private String bdealCode;
    private List<CanAfterSaleDealInfo> dealList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBdealCode() {
        return bdealCode;
    }

    public void setBdealCode(String bdealCode) {
        this.bdealCode = bdealCode;
    }

    public List<CanAfterSaleDealInfo> getDealList() {
        return dealList;
    }

    public void setDealList(List<CanAfterSaleDealInfo> dealList) {
        this.dealList = dealList;
    }
}

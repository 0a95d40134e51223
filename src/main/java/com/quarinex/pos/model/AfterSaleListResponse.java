package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The after-sale records of an order.
 */
public class AfterSaleListResponse implements Serializable, JsParam {
    private List<AfterSaleDealInfo> refundList;

    public List<AfterSaleDealInfo> getRefundList() {
        return refundList;
    }

    public void setRefundList(List<AfterSaleDealInfo> refundList) {
        this.refundList = refundList;
    }
}

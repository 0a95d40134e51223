package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;
import params.JsParam;

/**
 * The after-sale records of an order.
 */
public class AfterSaleListResponse implements Serializable, JsParam {
    private ArrayList<AfterSaleDealInfo> refundList;

    public ArrayList<AfterSaleDealInfo> getRefundList() {
        return refundList;
    }

    public void setRefundList(ArrayList<AfterSaleDealInfo> refundList) {
        this.refundList = refundList;
    }
}

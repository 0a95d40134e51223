package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * An after-sale (refund) record of an order.
 */
public class AfterSaleDealInfo implements Serializable, JsParam {
    private String dealCode;

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }
}

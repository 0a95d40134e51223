/*
 * Holds the after-sale order number, brefundId, which stays null until it is set.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class CreatAfterSaleResponse implements JsParam {
     /* 售后订单编号*/
    private String brefundId;

    public String getBrefundId() {
        return brefundId;
    }

    public void setBrefundId(String brefundId) {
        this.brefundId = brefundId;
    }
}

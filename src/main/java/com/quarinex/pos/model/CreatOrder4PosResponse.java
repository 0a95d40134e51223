/*
 * Holds the result of creating an order: the generation time, order id, merchant number and amount
 * still to pay, all as strings with plain getters and setters. Because price is a string, callers
 * must parse it before doing arithmetic.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class CreatOrder4PosResponse implements JsParam {
    private String genTime;
    private String orderId;
    /*商户号*/
    private String partenerid;
    /*待支付的金额*/
    private String price;

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPartenerid() {
        return partenerid;
    }

    public void setPartenerid(String partenerid) {
        this.partenerid = partenerid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The orders that can go to after-sale.
 */
public class AfterOrderListResponse implements Serializable, JsParam {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

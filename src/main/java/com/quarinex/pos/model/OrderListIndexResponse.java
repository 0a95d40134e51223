package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A page of the suspended orders.
 */
public class OrderListIndexResponse implements Serializable, JsParam {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

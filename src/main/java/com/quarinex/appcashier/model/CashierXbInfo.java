package com.quarinex.appcashier.model;

import params.JsParam;

/**
 * The XingBei option chosen (its key), sent with the pay request as the Xb parameter.
 */
public class CashierXbInfo implements JsParam {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

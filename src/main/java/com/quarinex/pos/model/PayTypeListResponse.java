/*
 * Wraps a list of PayTypeInfo entries in one result field, which stays null until setResult is
 * called.
 */
package com.quarinex.pos.model;

import java.util.List;

import params.JsParam;

public class PayTypeListResponse implements JsParam {

    private List<PayTypeInfo> result;

    public List<PayTypeInfo> getResult() {
        return result;
    }

    public void setResult(List<PayTypeInfo> result) {
        this.result = result;
    }
}

/*
 * Wraps a single SalesInfo result; getResult returns null until setResult has been called.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class SalesResponse implements JsParam {
    private SalesInfo result;

    public SalesInfo getResult() {
        return result;
    }

    public void setResult(SalesInfo result) {
        this.result = result;
    }
}

package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosGetBillNumberResponse implements JsParam, Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

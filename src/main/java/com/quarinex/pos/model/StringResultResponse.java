package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A server answer holding one text.
 */
public class StringResultResponse implements Serializable, JsParam {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

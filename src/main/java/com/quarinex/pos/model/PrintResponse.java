package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The text of a ticket to print.
 */
public class PrintResponse implements Serializable, JsParam {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

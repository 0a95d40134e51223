/*
 * Wraps a list of ConsumerInfo records. result starts empty, so getResult returns null only after
 * setResult(null).
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

public class ConsumerListResponse implements JsParam {

    private ArrayList<ConsumerInfo> result = new ArrayList<>();

    public ArrayList<ConsumerInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<ConsumerInfo> result) {
        this.result = result;
    }
}

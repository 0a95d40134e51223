package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

/**
 * How many recount tasks were made.
 */
public class PosCreateReplayTaskResponse implements JsParam, Serializable {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The system parameters of the store.
 */
public class SystemParamsResponse implements Serializable, JsParam {
    private List<SystemParamsInfo> result;

    public List<SystemParamsInfo> getResult() {
        return result;
    }

    public void setResult(List<SystemParamsInfo> result) {
        this.result = result;
    }
}

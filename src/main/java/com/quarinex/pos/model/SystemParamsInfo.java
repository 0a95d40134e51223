package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A system parameter: its code and value.
 */
public class SystemParamsInfo implements Serializable, JsParam {
    private String paramCode;
    private String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}

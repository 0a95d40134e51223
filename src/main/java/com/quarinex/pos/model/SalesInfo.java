package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A salesman.
 */
public class SalesInfo implements Serializable, JsParam {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

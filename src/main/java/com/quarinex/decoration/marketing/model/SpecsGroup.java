package com.quarinex.decoration.marketing.model;

import params.JsParam;

/**
 * One specification of a product sent with an activity: the attribute name and the chosen option.
 */
public class SpecsGroup implements JsParam {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

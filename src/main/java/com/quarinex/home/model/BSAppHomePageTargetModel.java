/*
 * Carries four string values (complete, name, rate and target) through getters and setters. All
 * are kept as text, so any numeric use needs parsing by the caller, and unset fields stay null.
 */
package com.quarinex.home.model;

import params.JsParam;

public class BSAppHomePageTargetModel implements JsParam {

    private String complete;
    private String name;
    private String rate;
    private String target;

    public String getComplete() {
        return complete;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getTarget() {
        return target;
    }



    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}

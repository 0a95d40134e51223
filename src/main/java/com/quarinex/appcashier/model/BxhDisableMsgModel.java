/*
 * List item carrying one disable message string, with a fixed order value of 7.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhDisableMsgModel implements ListItem, JsParam {

    private String disableMsg;

    public String getDisableMsg() {
        return disableMsg;
    }

    @Override
    public int getOrder() {
        return 7;
    }

    public void setDisableMsg(String disableMsg) {
        this.disableMsg = disableMsg;
    }
}

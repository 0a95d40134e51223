package com.quarinex.mine.model;

import bean.Bean;

/**
 * Asks for the state of a user's message switch in an app (sent as JSON under switchInfo).
 */
public class QuerySwtichStateRequest implements Bean {
    private String appCode;
    private String customerId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

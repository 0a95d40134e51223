/*
 * Single-field payload carrying a rule_auth_token string through a plain getter and setter.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

public class LiveStreamingStart implements JsParam {

    private String rule_auth_token;

    public String getRule_auth_token() {
        return rule_auth_token;
    }

    public void setRule_auth_token(String rule_auth_token) {
        this.rule_auth_token = rule_auth_token;
    }

}

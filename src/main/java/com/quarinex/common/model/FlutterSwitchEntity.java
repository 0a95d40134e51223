/*
 * Carries a map from string keys to boxed Boolean switches as a JsParam; the map and its values
 * may be null.
 */
package com.quarinex.common.model;

import java.util.Map;

import params.JsParam;

public class FlutterSwitchEntity implements JsParam {
    private Map<String, Boolean> content;

    public Map<String, Boolean> getContent() {
        return content;
    }

    public void setContent(Map<String, Boolean> content) {
        this.content = content;
    }
}

/*
 * Holds a string-to-string map passed as a JS parameter. isEmpty treats a missing map the same as
 * a map with no entries.
 */
package com.quarinex.cms.config.entry;

import java.util.Map;

import params.JsParam;

public class CmsRegistryList implements JsParam {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}

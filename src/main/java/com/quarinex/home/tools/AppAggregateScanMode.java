package com.quarinex.home.tools;

import params.JsParam;

/**
 * The answer to a code scanned on the aggregate scan screen: the page the code leads to, and its type ("101": a text
 * to show instead of a page to open).
 */
public class AppAggregateScanMode implements JsParam {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Stand-in for FlutterBoost's route options (flutter_boost, not served): the page name, its arguments, the request
 * code, the unique id and whether the page is opaque.
 */
package com.idlefish.flutterboost;

import java.util.Map;

public class FlutterBoostRouteOptions {

    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;
    private final boolean opaque;

    public FlutterBoostRouteOptions(String pageName, Map<String, Object> arguments, int requestCode, String uniqueId, boolean opaque) {
        this.pageName = pageName;
        this.arguments = arguments;
        this.requestCode = requestCode;
        this.uniqueId = uniqueId;
        this.opaque = opaque;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public boolean opaque() {
        return opaque;
    }

    public String pageName() {
        return pageName;
    }

    public int requestCode() {
        return requestCode;
    }

    public String uniqueId() {
        return uniqueId;
    }
}

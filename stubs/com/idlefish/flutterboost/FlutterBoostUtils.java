/* Stand-in for FlutterBoost's utils (flutter_boost, not served): createUniqueId makes a page's unique id. */
package com.idlefish.flutterboost;

public final class FlutterBoostUtils {

    private static int next;

    private FlutterBoostUtils() {
    }

    public static synchronized String createUniqueId(String pageName) {
        return (next++) + "_" + System.currentTimeMillis() + "_" + pageName;
    }
}

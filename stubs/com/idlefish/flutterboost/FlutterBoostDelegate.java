/* Stand-in for FlutterBoost's delegate (flutter_boost, not served): pushFlutterRoute pushes a Flutter route, pushNativeRoute a native one. */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    void pushNativeRoute(FlutterBoostRouteOptions options);
}

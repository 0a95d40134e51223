package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in: the Tencent X5 web view SDK (not served), the answer to a page's location request.
 */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}

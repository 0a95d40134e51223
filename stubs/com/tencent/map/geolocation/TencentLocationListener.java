package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent map location SDK (not served): receives the fixes that {@link TencentLocationManager}
 * hands on.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}

package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent map location SDK (not served): a location fix as the app reads it. The fixes come from
 * the system's location service through {@link TencentLocationManager}.
 */
public interface TencentLocation {

    int ERROR_OK = 0;

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();

    String getStreetNo();

    String getAddress();

    String getName();

    double getLongitude();

    double getLatitude();

    String getProvider();
}

/*
 * Second step of a page's location request: once the background location permission result
 * arrives, it either reports a denial with a toast and the page's error callback or starts
 * locating with the ids carried by the wrapped first-step callback.
 */
package com.quarinex.common.h5;

import com.blankj.utilcode.util.PermissionUtils;

import ui.ToastUtils2;

public class BackgroundLocationPermissionCallback implements PermissionUtils.SimpleCallback {
    public final LocationPermissionCallback locationCallback;

    public BackgroundLocationPermissionCallback(LocationPermissionCallback locationCallback) {
        this.locationCallback=locationCallback;
    }

    @Override
    public void onDenied() {
        ToastUtils2.showToast(locationCallback.activity, "需要开启后台定位服务");
        locationCallback.activity.commitGps(locationCallback.errorCallbackId, "需要开启后台定位服务");
    }

    @Override
    public void onGranted() {
        locationCallback.activity.getLocation(locationCallback.successCallbackId, locationCallback.errorCallbackId);

    }
}

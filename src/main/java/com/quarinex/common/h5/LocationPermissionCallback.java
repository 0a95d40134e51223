/*
 * First step of a page's location request: carries the activity and the page's success and error
 * callback ids, reports a denial with a toast and an error callback, and on grant either locates
 * directly or, from Android 10 on, chains a background location request that reuses these ids.
 */
package com.quarinex.common.h5;

import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import ui.ToastUtils2;

import permission.PermissionRequester;

public class LocationPermissionCallback implements PermissionUtils.SimpleCallback {
    public final BaseH5Activity activity;
    public final String successCallbackId;
    public final String errorCallbackId;

    public LocationPermissionCallback(BaseH5Activity activity, String successCallbackId, String errorCallbackId) {
        this.activity=activity;
        this.successCallbackId=successCallbackId;
        this.errorCallbackId=errorCallbackId;
    }

    @Override
    public void onDenied() {
        ToastUtils2.showToast(activity, "没有开启定位服务");
        activity.commitGps(errorCallbackId, "没有开启定位服务");
    }

    @Override
    public void onGranted() {
        // 如果是android10.0需要申请后台定位权限,8.1到9.0无此权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Passes this object so the next step reads the same activity and callback ids.
            PermissionRequester.requestAll(activity, new BackgroundLocationPermissionCallback(this),
                    "android.permission.ACCESS_BACKGROUND_LOCATION");
        }else {
            activity.getLocation(successCallbackId, errorCallbackId);

        }
    }

}

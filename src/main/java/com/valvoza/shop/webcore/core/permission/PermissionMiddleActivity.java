/*
 * Runs as a short-lived activity that requests one runtime permission and reports the outcome
 * through a statically held callback. The caller puts the permission in the "Permission" extra,
 * and onCreate reads it. requestByType then maps it to an op code, a request code and a permission
 * array. The outcome comes from the system dialog result or, below Android 6.0, from
 * deliverResult. Each reporting path clears the shared listener and finishes, so one launch serves
 * one callback.
 */
package com.valvoza.shop.webcore.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.HexCodec;
import permission.PermissionConstants;

public class PermissionMiddleActivity extends Activity {

    /**
     * Held weakly so a finished caller can still be collected. It is shared by all instances and
     * reset to null after each result, so it must be set again before every launch.
     */
    public static WeakReference<PermissionCallback> listener;

    public interface PermissionCallback {
        void onGranted(String permission);

        void onDenied(String permission);
    }

    public String permission;

    /**
     * This overload leaves the listener alone, so only a callback registered earlier through
     * setPermissionListener hears the result.
     */
    public static void startCheckPermission(Activity activity, String permission) {

        Intent intent = new Intent(activity, PermissionMiddleActivity.class);
        intent.putExtra("Permission", permission);
        activity.startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.permission = getIntent().getStringExtra("Permission");
        // A missing or empty extra ends the activity without any callback and drops the stored
        // listener.
        if (TextUtils.isEmpty(permission)) {
            clearListener();
            finish();
            return;
        }
        startRequest(permission);
    }

    // 启动并设置listener
    public static void startCheckPermission(Activity activity, String permission, PermissionCallback callback) {
        // Stored before launching so it is in place when the asynchronous result arrives.
        listener = new WeakReference<>(callback);
        Intent intent = new Intent(activity, PermissionMiddleActivity.class);
        intent.putExtra("Permission", permission);
        activity.startActivity(intent);
    }

    // 设置listener
    public static void setPermissionListener(PermissionCallback callback) {
        listener = new WeakReference<>(callback);
    }

    public final void deliverResult(String type, int checkOp) {
        // The boolean from HexCodec.isOpAllowed alone chooses the branch, and the callback
        // receives type rather than the op code.
        if (HexCodec.isOpAllowed(this, checkOp)) {
            // 已获得权限
            if (listener != null && listener.get() != null) {
                listener.get().onGranted(type);
            }
            clearListener();
            finish();
        } else {
            // 权限被拒绝
            if (listener != null && listener.get() != null) {
                listener.get().onDenied(type);
            }
            clearListener();
            finish();
        }
    }

    // 清空listener
    public final void clearListener() {
        listener = null;
    }

    // 启动权限请求
    public final void startRequest(String permission) {
        requestByType(permission);
    }

    // 请求指定的权限
    public final void requestByType(String permission) {
        // Only these two values start a request. Any other string leaves the activity open with no
        // callback.
        if (permission.equals(PermissionConstants.CAMERA)) {
            // For CAMERA, 26 is used only by the pre-6.0 check and 3001 only by the system
            // request.
            requestPermissionCompat(permission, 26, 3001, PermissionConstants.CAMERA_PERMISSIONS);
        } else if (permission.equals(PermissionConstants.RECORD_AUDIO)) {
            requestPermissionCompat(permission, 27, 3003, PermissionConstants.RECORD_AUDIO_PERMISSIONS);
        }
    }

    public final void requestPermissionCompat(String type, int appOpsCode, int requestCode, String[] permissionList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以下没有运行时权限请求,直接通过AppOps检查结果
            deliverResult(type, appOpsCode);
            return;
        }
        // The answer arrives later in onRequestPermissionsResult, not here.
        ActivityCompat.requestPermissions(this, permissionList, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and requestCode is ignored. With two permissions
        // where only the first is granted, this still reports granted. An empty array counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 授权成功
            if (listener != null && listener.get() != null) {
                // Reports the permission field read in onCreate, not the permissions array.
                listener.get().onGranted(permission);
            }
        } else {
            // 授权失败
            if (listener != null && listener.get() != null) {
                listener.get().onDenied(permission);
            }
        }
        clearListener();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

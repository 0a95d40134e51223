/*
 * Gates an action on network state through a confirm dialog. show() first requires all three texts
 * and a callback, then takes one of three paths. On Wi-Fi the callback continues at once. On a
 * non-Wi-Fi connection a dialog lets the user continue or cancel. With no network, a confirm-only
 * dialog lets the callback handle the case, or else opens the system wireless settings. The
 * setters return the builder so calls can be chained before show().
 */
package app.common;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import callback.ConfirmCallback;
import app.network.NetworkStateMonitor;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.base.KidBaseActivity;

/**
 *
 * 网络状态检查Dialog创建器（无网络或非WIFI环境时）
 *
 */
public class NetworkCheckDialogBuilder {

    public String title;
    public String wifiWarningMsg;
    public String noNetMsg;
    public NetworkCheckCallback callback;

    public static NetworkCheckDialogBuilder create() {
        return new NetworkCheckDialogBuilder();
    }

    public NetworkCheckDialogBuilder setCallback(NetworkCheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public NetworkCheckDialogBuilder setNoNetMessage(String msg) {
        this.noNetMsg = msg;
        return this;
    }

    public NetworkCheckDialogBuilder setWifiWarningMessage(String msg) {
        this.wifiWarningMsg = msg;
        return this;
    }

    public NetworkCheckDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show(final KidBaseActivity activity) {
        // An empty or null text fails fast with IllegalArgumentException before any dialog is
        // built.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(wifiWarningMsg) || TextUtils.isEmpty(noNetMsg)) {
            throw new IllegalArgumentException("titleRes, notWiFiMsgRes, noNetMsgRes不能为空");
        }

        if (callback == null) {
            throw new IllegalArgumentException("netStateCheckCallback不能为null");
        }

        // Network state is read once, here; it is not checked again when the user answers the
        // dialog.
        if (NetworkStateMonitor.getInstance().isAvailable()) {
            // 网络可用
            if (!NetworkStateMonitor.getInstance().isWiFi()) {
                BaseConfirmDialog.newInstance(title, wifiWarningMsg, true, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                callback.onContinue();
                            }

                            @Override
                            public void onCancel() {
                                callback.onCancel();
                            }
                        })
                        .show(activity.getSupportFragmentManager(), null);
            } else {
                callback.onContinue();
            }
        } else {
            // 网络不可用
            BaseConfirmDialog.newInstance(title, noNetMsg, true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // A false return means the callback handled nothing, so the user is sent to
                    // wireless settings; true suppresses that jump.
                    if (!callback.handleNoNetwork()) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }

                // The cancel button is hidden below, so this path never calls callback.onCancel.
                @Override
                public void onCancel() {
                }
            }).setShowCancel(false).show(activity.getSupportFragmentManager(), null);
        }
    }


    /**
     * At most one of these runs per show(), depending on network state and the user's answer;
     * handleNoNetwork runs only when there is no network.
     */
    public interface NetworkCheckCallback {

        /**
         * 用户选择继续操作时执行
         */
        void onContinue();

        /**
         * 无网络时用户点击确认时执行
         *
         * @return 若为true，表示处理完成，不再执行跳转到系统设置的操作；
         * 若为false，会跳转到系统无线设置界面
         */
        boolean handleNoNetwork();

        /**
         * 用户点击取消时执行
         */
        void onCancel();
    }
}

/*
 * Provides static helpers that turn live-chat events into calls on an ILiveIMContract.View. The
 * main helper, showErrorDialog, either builds a confirm dialog for the view to show or shows a
 * toast through the application instance. The other helpers take the same view as their first
 * argument; the retry and re-login helpers hand the work straight to the view.
 */
package com.daldenia.app.live.ui.mvp;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import java.util.List;

import callback.ConfirmCallback;
import ui.ToastUtils2;
import dialog.ActionListener;

public final class LiveIMViewHelper {

    /**
     * With dialog true, the nullable actionListener is wrapped in a ConfirmCallback, so confirm
     * and cancel are forwarded only when a listener exists. With dialog false, only msg is used:
     * buttonText and actionListener are ignored and a toast is shown.
     */
    public static void showErrorDialog(ILiveIMContract.View v, String msg, String buttonText, final ActionListener actionListener, boolean dialog) {
        if (dialog) {
            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (actionListener != null) {
                        actionListener.onConfirm();
                    }
                }

                @Override
                public void onCancel() {
                    if (actionListener != null) {
                        actionListener.onCancel();
                    }
                }
            };

            BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder().
                    setTitle("提示").
                    setMessage(msg).
                    setCallback(callback);
            // A null or empty buttonText hides the confirm button instead of relabelling it. For
            // example, "" gives a dialog without a confirm button, while "OK" gives one labelled
            // "OK".
            if (TextUtils.isEmpty(buttonText)) {
                builder.setConfirmVisible(false);
            } else {
                builder.setConfirmText(buttonText);
            }
            v.showErrorDialog(builder.build());
        } else {
            ToastUtils2.showToast(UVBaseApplication.instance, msg);
        }
    }

    /**
     * Does not go through showErrorDialog. It passes the message, a fixed retry label, the
     * listener and the dialog flag to the view's own showConfirmDialog.
     */
    public static void showRetryDialog(ILiveIMContract.View v, String msg, final ActionListener actionListener, boolean dialog) {
        v.showConfirmDialog(msg, "重试", actionListener, dialog);
    }

    public static void onRoomInfo(ILiveIMContract.View v, long number, String notice, LiveRoomInfo liveRoomInfo) {

    }

    public static void onUserList(ILiveIMContract.View v, List userList) {

    }

    public static void onHistoryList(ILiveIMContract.View v, List<ILiveMessage> messageList) {

    }

    public static void onMessageReceived(ILiveIMContract.View v, ILiveMessage message) {

    }

    public static void onUserBanned(ILiveIMContract.View v, String content) {

    }

    public static void onRoomClosed(ILiveIMContract.View v, String errorMessage) {

    }

    public static void onFollowChanged(ILiveIMContract.View v, String errorMessage) {

    }

    public static void onNetworkError(ILiveIMContract.View v, String errorMessage) {

    }


    public static void onTipShown(ILiveIMContract.View v, String errorMessage) {

    }

    public static void onLoginFailed(ILiveIMContract.View v, String errorMessage) {

    }

    /**
     * The view's reLogin decides how logging in again happens; this helper only triggers it.
     */
    public static void forceReLogin(ILiveIMContract.View v) {
        v.reLogin();
    }

}

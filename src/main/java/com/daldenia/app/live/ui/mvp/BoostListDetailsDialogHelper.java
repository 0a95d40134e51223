/*
 * Decides how an error reaches the user: with showDialog set, it builds a titled confirm dialog
 * and passes it to the view, and otherwise it shows a toast on the application instance. The retry
 * helper adds a fixed button label and delegates to the view's showConfirmDialog, and no fields
 * exist.
 */
package com.daldenia.app.live.ui.mvp;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;

import callback.ConfirmCallback;
import dialog.ActionListener;
import ui.ToastUtils2;

public final class BoostListDetailsDialogHelper {

    public static void showErrorOrToast(IBoostListDetailsContract.View view, String content, String btnText, final ActionListener listener, boolean showDialog) {
        if (showDialog) {
            // Relays cancel and confirm to the listener only when one was given, so null is a
            // valid argument.
            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public void onCancel() {
                    if (listener != null) listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    if (listener != null) listener.onConfirm();
                }
            };
            BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder().setTitle("提示")
                    .setContent(content)
                    .setCallback(callback);
            // Because isEmpty accepts null, both null and "" remove the cancel button; a non-empty
            // text only overrides the confirm label.
            if (TextUtils.isEmpty(btnText)) {
                builder.setShowCancel(false);
            } else {
                builder.setConfirmText(btnText);
            }
            view.showErrorDialog(builder.build());
        } else {
            // No dialog means nothing to press, so the listener is never called on this branch.
            ToastUtils2.showToast(UVBaseApplication.instance, content);
        }
    }

    public static void showRetryDialog(IBoostListDetailsContract.View view, String content, ActionListener listener, boolean showDialog) {
        // All presentation choices, including showDialog, are left to the view implementation.
        view.showConfirmDialog(content, "重试", listener, showDialog);
    }

}

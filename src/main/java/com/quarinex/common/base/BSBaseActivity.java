package com.quarinex.common.base;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;

import listener.DismissListener;
import login.ReLoginable;

/**
 * Base activity of the business screens: the MVP activity plus its loading dialog, error dialogs
 * (one at a time) and the way back to login when the server reports the login expired.
 */
public abstract class BSBaseActivity<V extends BSBaseView, P extends ExBasePresenter<V>> extends ExBaseActivity<V, P>
        implements BSBaseView, ReLoginable {

    private static final String ERROR_DIALOG_TAG = "bs_error_dialog";

    private BaseLoadingDialog loadingDialog;
    private BaseDialogFragment errorDialog;

    @Override
    public void showLoadingProgress() {
        showLoadingProgress(null);
    }

    @Override
    public void showLoadingProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.updateMessage(msg);
            return;
        }
        loadingDialog = BaseLoadingDialog.newInstance(msg);
        showLoadingDialog(loadingDialog);
    }

    @Override
    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorDialog(message, -1, null);
    }

    /**
     * type is the icon shown beside the message (a drawable id; zero or less keeps the default).
     */
    @Override
    public void showErrorDialog(String message, int type) {
        showErrorDialog(message, type, null);
    }

    @Override
    public void showErrorDialog(String message, DismissListener dismissListener) {
        showErrorDialog(message, -1, dismissListener);
    }

    @Override
    public void showErrorDialog(String message, int type, DismissListener dismissListener) {
        showErrorDialog(BaseErrorDialog.createWithListener(message, type, dismissListener));
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialog) {
        if (dialog == null || isFinishing()) {
            return;
        }
        if (isAutoDismissErrorDialog()) {
            hideErrorDialog();
        }
        errorDialog = dialog;
        dialog.show(getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    @Override
    public void hideErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismissAllowingStateLoss();
            errorDialog = null;
        }
    }

    /**
     * Whether a new error dialog replaces the one on screen.
     */
    @Override
    public boolean isAutoDismissErrorDialog() {
        return true;
    }

    @Override
    public void reLogin() {
        firstLogin(provideId(), 0);
    }

    @Override
    public void onDestroy() {
        hideLoadingProgress();
        super.onDestroy();
    }
}

package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBaseFragment;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.dialog.BaseDialogFragment;

import dialog.ErrorDialogHandler;
import listener.DismissListener;
import login.ReLoginable;

/**
 * Base fragment of the business screens. Loading and error dialogs belong to the host activity,
 * as in the other fragment bases; without a host that shows error dialogs they are shown here.
 */
public abstract class BSBaseFragment<V extends BSBaseView, P extends ExBasePresenter<V>> extends ExBaseFragment<V, P>
        implements BSBaseView, ReLoginable {

    private BaseDialogFragment errorDialog;

    private ErrorDialogHandler host() {
        return getActivity() instanceof ErrorDialogHandler ? (ErrorDialogHandler) getActivity() : null;
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorDialog(message, -1, null);
    }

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
        showErrorDialog(com.quarinex.common.dialog.BaseErrorDialog.createWithListener(message, type, dismissListener));
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialog) {
        if (host() != null) {
            host().showErrorDialog(dialog);
        } else if (dialog != null && isAdded()) {
            hideErrorDialog();
            errorDialog = dialog;
            dialog.show(getChildFragmentManager(), "bs_error_dialog");
        }
    }

    @Override
    public void hideErrorDialog() {
        if (host() != null) {
            host().hideErrorDialog();
        } else if (errorDialog != null) {
            errorDialog.dismissAllowingStateLoss();
            errorDialog = null;
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        return host() == null || host().isAutoDismissErrorDialog();
    }

    @Override
    public void reLogin() {
        if (getActivity() instanceof ReLoginable) {
            ((ReLoginable) getActivity()).reLogin();
        }
    }
}

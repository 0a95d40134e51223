/*
 * Builds a non-cancelable two-button confirm dialog and reports the user's choice as a boolean
 * through a Callback looked up with KidDialogFragment.getDialogListener. The Builder fills the
 * argument Bundle with the cancel and confirm labels. initData resolves the listener only when
 * arguments exist. Each button handler runs the base click handling first, then notifies the
 * listener: false for cancel, true for confirm.
 */
package com.daldenia.app.veltevel.ui.dialog;

import android.os.Bundle;

import com.quarinex.common.dialog.BaseCustomConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.third_business.R;

import org.jetbrains.annotations.Nullable;

public class VelteVelWarningDialog extends BaseCustomConfirmDialog {

    /**
     * Stays null when there are no arguments or no listener is found, which is why both click
     * handlers check it before calling.
     */
    public Callback listener;

    public static final class Builder {

        public Bundle args = new Bundle();

        public VelteVelWarningDialog build() {
            VelteVelWarningDialog dialog = new VelteVelWarningDialog();
            // These labels are written at build time, so they replace any value a caller already
            // put under these two keys in args.
            args.putString("KEY_CANCEL_TEXT", "拒绝");
            args.putString("KEY_CONFIRM_TEXT", "允许");
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.xing_bei_warning_dialog;
    }

    @Override
    public void bindData(Bundle arguments) {

        // Turns off dismissal by back press or outside touch, following the DialogFragment
        // setCancelable contract.
        setCancelable(false);

    }

    @Override
    public void initData(@Nullable Bundle arguments, Bundle savedInstanceState) {

        if (getArguments() != null) {
            this.listener = KidDialogFragment.getDialogListener(this, VelteVelWarningDialog.Callback.class);
        }
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();

        if (this.listener != null) {
            this.listener.onVelteVelWarningDialogCallback(false);
        }
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();

        if (this.listener != null) {
            this.listener.onVelteVelWarningDialogCallback(true);
        }
    }

    public interface Callback {

        void onVelteVelWarningDialogCallback(boolean result);
    }
}

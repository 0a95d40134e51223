/*
 * A confirm dialog fragment with a single confirm button whose click runs a ConfirmCallback and
 * then dismisses. The callback is set on the instance through Builder or newInstance, not through
 * arguments. onCreateView inflates the layout, sizes it and binds the click with ButterKnife;
 * onDestroyView unbinds it. Because setCancelable(false) is set and the key listener consumes back
 * and escape, the only way to close the dialog is the confirm button. The dialog registers itself
 * as key, dismiss and show listener when its Dialog is created.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;

import callback.ConfirmCallback;

public class PosConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


    /**
     * Assigned in onCreateView and released in onDestroyView, which depends on the view having
     * been created first.
     */
    public Unbinder unbinder;

    /**
     * Held only on this object and not saved in arguments, so a dialog recreated by the system has
     * null here; confirm then only dismisses.
     */
    public ConfirmCallback confirmListener;

    public static class Builder {

        public ConfirmCallback listener;

        public Builder setListener(ConfirmCallback l) {
            this.listener = l;
            return this;
        }

        public PosConfirmDialog build() {
            PosConfirmDialog dialog = new PosConfirmDialog();
            dialog.confirmListener = this.listener;
            return dialog;
        }

        /**
         * Builds a new dialog on every call, so calling it twice shows two separate instances.
         */
        public void show2(FragmentManager fragmentManager, String tag) {
            build().show(fragmentManager, tag);
        }
    }

    public static PosConfirmDialog newInstance(ConfirmCallback callback) {
        return new Builder().setListener(callback).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pos_dialog_confirm, container, false);
        // The minimum width is 86% of the screen width: a 1080 px wide display gives 1080 * 86 /
        // 100 = 928 px, using integer division.
        root.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, root);
        setCancelable(false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R2.id.tvConfirm)
    public void onViewClicked(View view) {
        // The callback runs before dismiss, so it fires while the dialog is still attached.
        if (view.getId() == R.id.tvConfirm) {
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back and escape can't close the dialog; all other
        // keys go on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return false;
    }
}

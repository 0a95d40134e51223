/*
 * A bottom-anchored text-input dialog built on AppBaseInputDialog: it finds its callback, supplies
 * its layout and a bottom background, and on confirm hands the trimmed text of editText to the
 * callback. initData must run before onConfirm, or callback stays null and confirming reports
 * nothing. SimpleInputDialogFactory creates instances and copies its collected arguments into each
 * one, and initData reads those arguments back as bundle.
 */
package com.quarinex.common.dialog.simple;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.dialog.AppDialogCallback;
import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;

import org.jetbrains.annotations.Nullable;

/**
 * 底部弹出的dialog
 */
public class AppSimpleInputBottomDialog extends AppBaseInputDialog {

    public interface ISimpleInputDialogCallback extends AppDialogCallback {
        void onInputDialogCallback(String content);
    }

    /**
     * Public and possibly null, since neither lookup in initData has to find a callback.
     */
    public ISimpleInputDialogCallback callback;

    @Override
    public void initData(@Nullable Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // This may be null when no matching listener exists, so the bundle check below is the only
        // other source.
        callback = KidDialogFragment.getDialogListener(this, ISimpleInputDialogCallback.class);
        if (bundle != null) {
            // a callback passed in the bundle takes precedence over the dialog listener
            ISimpleInputDialogCallback callback = bundle.getParcelable("callback");
            if (callback != null) {
                this.callback = callback;
            }
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.app_simple_input_dialog_layout;
    }


    @Override
    public void initView(View root) {
        super.initView(root);
        root.setBackgroundResource(R.drawable.common_dialog_bottom_bg);
    }

    @Override
    public void onConfirm() {
        if (callback != null) {
            // The text is trimmed, so "  abc " arrives as "abc", and blank input arrives as "".
            callback.onInputDialogCallback(editText.getText().toString().trim());
        }
        // Runs even when callback is null, and only after the callback has read editText.
        super.onConfirm();
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }


    public static final class SimpleInputDialogFactory extends DialogBuilder<SimpleInputDialogFactory> {

        /**
         * The dialog gets the factory's arguments object, which initData later receives as bundle.
         */
        public AppSimpleInputBottomDialog create() {
            AppSimpleInputBottomDialog mDialog = new AppSimpleInputBottomDialog();
            mDialog.setArguments(arguments);
            return mDialog;
        }
    }
}

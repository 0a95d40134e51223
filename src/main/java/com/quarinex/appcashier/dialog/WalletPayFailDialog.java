/*
 * Shows a centered confirm dialog, built on the shared confirm_dialog layout, with a
 * payment-failure message and two buttons relabelled as retry and pay another way. getInstance
 * stores the message in the arguments and the ConfirmCallback in a field. The ok button calls
 * onConfirm, the other button calls onCancel, and each then dismisses the dialog.
 */
package com.quarinex.appcashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.appcashier.R;

import callback.ConfirmCallback;

public class WalletPayFailDialog  extends DialogFragment {
    /**
     * Held only in a field, so after fragment recreation it is null and the buttons just dismiss.
     */
    ConfirmCallback mListener;
    private String mMsg;
    /**
     * Declared to return DialogFragment, so callers get only the base type; the message travels in
     * the arguments bundle under "message".
     */
    public static DialogFragment getInstance(String msg, ConfirmCallback listener) {
        WalletPayFailDialog sk = new WalletPayFailDialog();
        sk.setListener(listener);
        Bundle args = new Bundle();
        args.putString("message",msg);
        sk.setArguments(args);
        return sk;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
        Bundle args = getArguments();
        // Arguments are read without a null check, so instances are expected to come from
        // getInstance.
        mMsg = args.getString("message");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and its view IDs come from the shared component module's resources, not from
        // this module.
        return inflater.inflate(com.quarinex.component.R.layout.confirm_dialog,null,false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Gravity CENTER overrides the bottom-oriented dialog theme for this window's placement;
        // touching outside cancels the dialog.
        params.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView okTv = view.findViewById(com.quarinex.component.R.id.ok_btn);
        TextView cacelTv = view.findViewById(com.quarinex.component.R.id.cacel_btn);
        TextView titleTextView = view.findViewById(com.quarinex.component.R.id.title);
        TextView messageTv = (EditText) view.findViewById(com.quarinex.component.R.id.message);

        View lineTv = view.findViewById(com.quarinex.component.R.id.line);
        View okLayout = view.findViewById(com.quarinex.component.R.id.btn_line);
        // The callback runs before dismiss; with no listener the button only closes the dialog.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });
        cacelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });

        // The title and divider are hidden, leaving only the message and the two buttons.
        titleTextView.setVisibility(View.GONE);
        lineTv.setVisibility(View.GONE);
        messageTv.setText(mMsg);
        // The layout's own button labels are replaced with the cashier's retry and pay-another-way
        // strings, and the cancel button is made visible explicitly.
        okTv.setText(getString(R.string.cashier_pay_retry));
        cacelTv.setText(getString(R.string.cashier_pay_otherway));
        cacelTv.setVisibility(View.VISIBLE);
    }

    /**
     * Called by getInstance; a later call replaces the callback used by both buttons.
     */
    public void setListener(ConfirmCallback listener) {
        this.mListener = listener;
    }
}

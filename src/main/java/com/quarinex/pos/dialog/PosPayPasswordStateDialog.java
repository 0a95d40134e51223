/*
 * Shows a password-entry sheet at the bottom of the screen, made of a PayPasswordView driven by a
 * NumberKeyboardView. Each change to the entered password is stored and passed straight to the
 * PasswordListener. The close icon calls the CancelListener and dismisses. An EventBus
 * DismissDialogEvent carrying this dialog's name clears the password and closes the sheet. The
 * subscription is registered in onCreate and removed in onDestroyView.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.event.DismissDialogEvent;
import com.quarinex.pos.view.keyboard.NumberKeyboardView;
import com.quarinex.pos.view.keyboard.PasswordChangedListener;
import com.quarinex.pos.view.keyboard.PayPasswordView;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PosPayPasswordStateDialog extends BaseDialogFragment implements View.OnClickListener,
        DialogInterface.OnKeyListener {

    /**
     * The listener is set on the field directly. No argument Bundle is created.
     */
    public static PosPayPasswordStateDialog newInstance(PasswordListener listener) {
        PosPayPasswordStateDialog dialog = new PosPayPasswordStateDialog();
        dialog.setInputListener(listener);
        return dialog;
    }
    public LinearLayout contentLayout;
    public PayPasswordView passwordView;
    /**
     * Holds the latest value reported by the password view, including every partial entry.
     */
    public String password;
    public NumberKeyboardView keyboardView;
    /**
     * No setter is shown, so callers assign this field directly. It may stay null, and onClick
     * checks for that.
     */
    public CancelListener cancelListener;
    public PasswordListener inputListener;
    @Override
    public void applyStyle() {

    }

    public interface CancelListener {
        void onCancel();
    }

    public interface PasswordListener {
        void onPasswordInput(String password);
    }

    public void setInputListener(PasswordListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this click listener, in onViewCreated.
        if (v.getId() == R.id.close) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Dialog样式为 没有边框 样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        // Registers for DismissDialogEvent. onDestroyView removes the registration.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Anchors the window to the bottom edge. onWindowAttributesChanged then applies the
            // modified parameters.
            params.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(params);
            // Taps outside the sheet do not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_paypwd, container, false);
        // The minimum width is the full screen width, so the sheet spans the bottom edge.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissDialogEvent ev) {
        // Only events whose name is exactly "PosPayPasswordStateDialog" act on this dialog.
        if (TextUtils.equals(ev.getDialogName(), "PosPayPasswordStateDialog")) {
            // Clears the digits before closing. dismissAllowingStateLoss still closes the dialog
            // after the host has saved its state.
            clearPassword();
            dismissAllowingStateLoss();
        }
    }

    // Consume the first back press so the dialog is not closed by it
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Held-key repeats, with a repeat count above zero, return false and are not consumed.
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        ImageView imageView = view.findViewById(R.id.close);
        passwordView = view.findViewById(R.id.password);
        imageView.setOnClickListener(this);
        // The key listener is attached here, once the dialog exists, rather than in
        // onCreateDialog.
        dialog.setOnKeyListener(this);
        passwordView.setOnPasswordChangedListener(new PasswordChangedListener() {
            @Override
            public void onPasswordChanged(String password) {
                // The value is saved on the dialog first, then the same string goes to the
                // listener.
                PosPayPasswordStateDialog.this.password = password;
                if (inputListener != null) {
                    inputListener.onPasswordInput(PosPayPasswordStateDialog.this.password);
                }
            }
        });
        keyboardView = view.findViewById(R.id.number_keyboard);
        // Attaching the keyboard lets its key presses feed the password view.
        passwordView.setKeyboardView(keyboardView);
        contentLayout = view.findViewById(R.id.ll_content);
        // The content block is made visible regardless of its state in the layout.
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void clearPassword() {
        passwordView.clearPassword();
    }

}

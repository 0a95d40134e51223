/*
 * Shows an error message in a frameless dialog, with an optional title and icon, and passes
 * dismiss, key and show events on to listeners. Every static factory ends in create, which stores
 * the title, message and icon in the arguments bundle and sets the first listener directly on its
 * field. onCreateView inflates the layout and looks up the views. onActivityCreated then copies
 * the arguments into those views and routes the dialog's key, dismiss and show callbacks to this
 * fragment, so it needs onCreateView to have run first.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;

import listener.DismissListener;

/**
 * 此类用于弹窗显示错误消息文字
 */

public class BaseErrorDialog extends BaseDialogFragment
        implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    /**
     * Set by onCreateView; onActivityCreated reads iconView and messageView and expects them to be
     * filled by then.
     */
    public ImageView iconView;
    public TextView messageView,titleView;
    /**
     * listener receives dismiss, key and show events; listener2 receives only dismiss events, and
     * always after listener.
     */
    public DismissListener listener,listener2;

    /**
     * 创建此dialog， 无需{@link DismissListener}监听
     *
     * @param errorMessage the message
     * @return the dialog
     */
    public static BaseErrorDialog createWithMessage(String errorMessage) {
        // -1 fails the icon > 0 test in onActivityCreated, so no image resource is applied and the
        // layout's own image stays.
        return createWithIcon(errorMessage, -1);
    }

    /**
     * 创建dialog，无需{@link DismissListener}监听，但是给一个错误icon
     *
     * @param errorMessage the message
     * @param errorIcon    error icon
     * @return the dialog
     */
    public static BaseErrorDialog createWithIcon(String errorMessage, int errorIcon) {
        return create(null, errorMessage, errorIcon, null);
    }

    /**
     * 创建dialog，给一个错误icon，并且给出dialog消失后的回调
     *
     * @param errorMessage the message
     * @param errorIcon    error icon
     * @param listener     监听dialog dismiss后的监听器
     * @return the dialog
     */
    public static BaseErrorDialog createWithListener(String errorMessage, int errorIcon, DismissListener listener) {
        return create(null, errorMessage, errorIcon, listener);
    }

    /**
     * The texts and the icon travel in the arguments bundle, while the listener is held only in a
     * field. A null title or message is skipped when the views are filled, so the layout text
     * stays.
     */
    public static BaseErrorDialog create(String title, String errorMessage, int errorIcon, DismissListener listener) {
        BaseErrorDialog dialog = new BaseErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", errorMessage);
        bundle.putInt("icon", errorIcon);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String title = bundle.getString("title");
            String message = bundle.getString("message");
            int icon = bundle.getInt("icon");
            // Only positive resource ids are applied. Both 0, which getInt returns when the key is
            // absent, and the -1 from createWithMessage leave the layout's image.
            if (icon > 0) {
                iconView.setImageResource(icon);
            }
            // A null or empty title leaves the title view's layout text in place.
            if (!TextUtils.isEmpty(title)&&titleView!=null) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Registering this fragment as key, dismiss and show listener sends those events to
            // onKey, onDismiss and onShow below, which forward them to the listeners.
            dialog.setOnKeyListener(BaseErrorDialog.this);
            dialog.setOnDismissListener(BaseErrorDialog.this);
            dialog.setOnShowListener(BaseErrorDialog.this);
            // A touch outside the dialog cancels it, and cancelling also ends in onDismiss.
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void applyStyle() {
        setStyle(STYLE_NO_FRAME,R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_base_error, container, false);
        iconView = (ImageView) view.findViewById(R.id.iv_error_icon);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_error_message);
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses even if the host has already saved its state, so the close tap still
                // works then.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The DialogFragment's own dismiss handling runs before either listener is told.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        if (listener2 != null) {
            listener2.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (listener != null) {
            // The listener's return value decides whether the key is consumed. With no listener,
            // false lets the dialog handle keys as usual, for example BACK cancels it.
            return listener.onKey(dialog, keyCode, event);
        } else {
            return false;
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void setListener2(DismissListener listener2) {
        this.listener2 = listener2;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}

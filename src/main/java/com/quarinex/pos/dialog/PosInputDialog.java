/*
 * Shows an input dialog fragment whose settings travel in its arguments bundle. The static
 * factories and the Builder fill that bundle, onCreateView inflates the layout and binds the
 * views, and onActivityCreated reads the bundle back to set the title, hint, initial text, input
 * type, button labels and cancel-button visibility. After a 100 ms delay it focuses the text field
 * and asks for the soft keyboard. Button clicks reach onViewClicked, which calls the
 * TextInputListener and then dismisses, while onKey consumes Back and Escape when the dialog is
 * not cancelable.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import listener.DismissListener;
import ui.callback.TextInputListener;

/**
 * 带输入框Dialog
 */
public class PosInputDialog extends BaseDialogFragment
        implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these views are only usable between those two calls.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Despite the name this is the editable field: the message becomes its hint and the content
     * becomes its initial text.
     */
    @BindView(R.id.tv_message)
    EditText tvMessage;
    /**
     * Divider that is hidden and shown together with the cancel button.
     */
    @BindView(R.id.line)
    View vLine;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which depends on
     * onCreateView having assigned it first.
     */
    public Unbinder unbinder;
    /**
     * Receives onCancel and onConfirm from onViewClicked; when null, both buttons only dismiss.
     */
    public TextInputListener listener;
    /**
     * Assigned directly by Builder.build rather than through the bundle, so only the bundle values
     * travel with the fragment's saved state; when non-null it replaces the field's whole filter
     * array.
     */
    public InputFilter inputFilter;
    /**
     * Loaded from the arguments in onActivityCreated and read by onKey to decide whether Back and
     * Escape are consumed.
     */
    public boolean cancelable;
    public boolean visibleCancel;
    /**
     * Public so callers can assign it; onDismiss forwards each dismiss to it after the base class
     * has handled the event.
     */
    public DismissListener dismissListener;

    /**
     * 只设置Message，默认可返回关闭，默认显示取消按钮
     *
     * @param message 消息:对应android:hint属性
     */
    public static PosInputDialog createWithTitle(String message) {
        // Only the hint is set, so the title view is hidden, no listener is attached, and both
        // buttons just close the dialog.
        return new Builder()
                .setMessage(message)
                .build();
    }

    /**
     * The title stays null and hidden; the listener receives the typed text on confirm.
     */
    public static PosInputDialog createWithTitleAndListener(String message, TextInputListener listener) {
        return new Builder()
                .setMessage(message)
                .setListener(listener)
                .build();
    }

    /**
     * 只设置Title，Message，默认可返回关闭，默认显示取消按钮
     *
     * @param title   标题
     * @param message 消息:对应android:hint属性
     */
    public static PosInputDialog createWithTitleAndMessage(String title, String message) {
        // No listener is attached, so any text the user confirms is not passed anywhere before the
        // dialog closes.
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
    }

    /**
     * Title shown, hint taken from message, and the listener gets onCancel or onConfirm.
     */
    public static PosInputDialog createWithTitleMessageListener(String title, String message, TextInputListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setListener(listener)
                .build();
    }

    /**
     * inputType changes the keyboard only for "number", "text" or "point"; any other string leaves
     * the layout's input type. The filter is stored in a field, not in the bundle.
     */
    public static PosInputDialog createWithFilter(String title, String message, String inputType, InputFilter inputFilter, TextInputListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setType(inputType)
                .setFilter(inputFilter)
                .setListener(listener)
                .build();
    }

    /**
     * content prefills the field with the cursor placed after it, and type chooses the keyboard
     * using the same three strings.
     */
    public static PosInputDialog createWithType(String title, String message, String content, String type, TextInputListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setListener(listener)
                .build();
    }

    /**
     * 设置title，message，cancelable
     *
     * @param title      标题
     * @param message    消息
     * @param cancelable 是否能点击取消关闭
     */
    public static PosInputDialog createWithCancelable(String title, String message, boolean cancelable) {
        // Passing false both calls setCancelable(false) in onActivityCreated and makes onKey
        // consume Back and Escape.
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    /**
     * Same cancel rules as createWithCancelable, with a listener for the two buttons.
     */
    public static PosInputDialog createWithCancelableAndListener(String title, String message, boolean cancelable, TextInputListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    /**
     * The title is never set here, so only the field and the buttons are shown.
     */
    public static PosInputDialog createWithCancelableListener(String message, boolean cancelable, TextInputListener listener) {
        return new Builder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    /**
     * visibleCancel false hides the cancel button and its divider; combined with cancelable false,
     * confirm becomes the only way to close the dialog.
     */
    public static PosInputDialog createWithVisibleCancel(String message, boolean cancelable, boolean visibleCancel, TextInputListener listener) {
        return new Builder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setVisibleCancel(visibleCancel)
                .setListener(listener)
                .build();
    }

    /**
     * 全部参数
     *
     * @param message     消息内容
     * @param cancelable  是否可点击返回取消
     * @param cancel      取消按钮文字
     * @param confirm     确定按钮文字
     * @param listener    取消和确认的点击事件监听器
     * @param visibleCancel 是否显示取消按钮
     */
    public static PosInputDialog createFull(String message, boolean cancelable, boolean visibleCancel, String cancel, String confirm, TextInputListener listener) {
        // Null or empty button texts keep the layout's own labels, because onActivityCreated only
        // applies non-empty strings.
        return new Builder()
                .setMessage(message)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .setCancelable(cancelable)
                .setVisibleCancel(visibleCancel)
                .setListener(listener)
                .build();
    }

    /**
     * Collects options in public fields. By default the cancel button is shown and the dialog can
     * be cancelled, which matches the defaults onActivityCreated uses when reading the bundle.
     */
    public static class Builder {
        public String title;
        public String message;
        public String content;
        public String type;
        public boolean visibleCancel = true;
        public boolean cancelable = true;
        public String cancelText;
        public String confirmText;
        public TextInputListener listener;
        public InputFilter filter;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setVisibleCancel(boolean cancel) {
            this.visibleCancel = cancel;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setListener(TextInputListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Strings and flags go into the bundle under the exact keys onActivityCreated reads; the
         * listener and filter are set on the new fragment directly. Each call creates a new
         * fragment from the current field values.
         */
        public PosInputDialog build() {
            PosInputDialog fragment = new PosInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("content", content);
            args.putString("type", type);
            args.putBoolean("cancelable", cancelable);
            args.putBoolean("isVisibleCancel", visibleCancel);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            fragment.setArguments(args);
            fragment.setListener(listener);
            fragment.inputFilter = filter;
            return fragment;
        }

        /**
         * Builds a new fragment on every call and hands it to DialogFragment.show with the given
         * tag.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            build().show(fragmentManager, tag);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist here. Builder.build always supplies
        // arguments, and without them none of the settings below are applied.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        String content = arguments.getString("content");
        String type = arguments.getString("type");
        String cancel = arguments.getString("cancelText");
        String confirm = arguments.getString("confirmText");
        // The defaults of true match the Builder's defaults, so a bundle that lacks these keys
        // behaves like a default Builder.
        cancelable = arguments.getBoolean("cancelable", true);
        visibleCancel = arguments.getBoolean("isVisibleCancel", true);
        // TextUtils.isEmpty treats null and "" alike, so an unset title uses GONE and takes up no
        // space.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }
        // Puts the cursor after the prefilled text: for example, content "12.5" sets the selection
        // to index 4, so new typing appends.
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            tvMessage.setSelection(content.length());
        }
        // setFilters replaces every filter the layout declared on the field, such as a length
        // limit, with this single one.
        if (inputFilter != null) {
            tvMessage.setFilters(new InputFilter[]{inputFilter});
        }
        // Only three strings are recognised, and "point" adds the decimal flag to the number class
        // so a decimal point can be typed. Any other value keeps the layout's input type.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TextUtils.equals("point", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }

        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
        }
        // The cancel button and the divider always change visibility together.
        if (!visibleCancel) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        // The same flag drives both mechanisms: setCancelable covers the Dialog's own cancelling,
        // and onKey separately consumes Back and Escape.
        setCancelable(cancelable);

        // The keyboard request runs 100 ms later on the field's handler. It only proceeds if the
        // fragment still has a context and the views are still bound, because unbind sets
        // tvMessage to null.
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                if (tvMessage == null) {
                    return;
                }
                tvMessage.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(tvMessage, 0);
                }
            }
        }, 100);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the Dialog is built, because DialogFragment applies the style when
        // it creates the Dialog in onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers this fragment for key, dismiss and show events on the Dialog the base class
        // builds; onKey is where the non-cancelable Back and Escape handling happens.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The minimum width is 86% of the full display width from the system resources; for
        // example, 1080 px gives 1080 * 86 / 100 = 928 with integer division. Binding here is what
        // makes the @BindView fields non-null for onActivityCreated.
        View view = inflater.inflate(R.layout.pos_dialog_input, container, false);
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields to null and removes the button listeners. A second call
        // throws.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the dismiss first, then the external listener is told, whichever
        // way the dialog closed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Both buttons dismiss in every case. Confirm calls onConfirm only when the trimmed text is
     * non-empty but passes the untrimmed text: "  42 " is delivered as "  42 ", while "   " calls
     * nothing and just closes.
     */
    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.btnConfirm) {
            if (listener != null) {
                if (!TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                    listener.onConfirm(tvMessage.getText().toString());
                }
            }
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key so the dialog stays open; returning false lets the
        // Dialog handle it as usual.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
    }

    /**
     * Called by Builder.build, and it can also replace the listener on an existing instance.
     */
    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a single-value input dialog as a full-width panel anchored to the bottom of the screen,
 * and passes the confirmed value through AppConfig.formatNumber before handing it to a
 * SelectCallback. Arguments flow from the Builder through a Bundle, while the listener and filter
 * are set directly on fields. onCreateView positions the dialog window and binds the views, and
 * onActivityCreated sets up the field and keyboard from the arguments. onViewClicked checks the
 * input and dismisses with state loss allowed.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pandian.R;

import app.poster.callback.SelectCallback;

import ui.ToastUtils2;

import util.AppConfig;

/**
 * Registers itself in onCreateDialog as the dialog's key, dismiss and show listener.
 */
public class PosInventoryInputNumDialog extends KidDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


    @BindView(5155)
    TextView tvTitle;
    @BindView(5075)
    EditText tvMessage;
    @BindView(4433)
    View vLine;
    @BindView(3939)
    TextView btnCancel;
    @BindView(3940)
    TextView btnConfirm;

    public Unbinder unbinder;
    /**
     * Filled from the arguments; onKey consumes back and escape while it is false.
     */
    public boolean cancelable;
    /**
     * When null, confirm shows only the message toast, while cancel still dismisses.
     */
    public SelectCallback listener;
    /**
     * When set, becomes the edit field's only filter.
     */
    public InputFilter filter;
    public String title;
    /**
     * Serves as the field hint and as the toast shown for blank input on confirm.
     */
    public String message;
    /**
     * "number", "text" or "point" choose the field's input mode; other values change nothing.
     */
    public String type;
    public boolean cancelVisible;

    /**
     * The hint is stored as the message argument and text as the prefilled content; the cancel
     * flags keep their true defaults.
     */
    public static PosInventoryInputNumDialog newInstance(String title, String hint, String text, String type, InputFilter filter, SelectCallback listener) {
        return new PosInventoryInputNumDialog.Builder()
                .setTitle(title)
                .setMessage(hint)
                .setContent(text)
                .setType(type)
                .setFilter(filter)
                .setListener(listener)
                .build();
    }

    public static PosInventoryInputNumDialog newInstanceNoFilter(String title, String hint, String text, String type, SelectCallback listener) {
        return newInstance(title, hint, text, type, null, listener);
    }

    /**
     * Sets the listener field directly and returns it, since callbacks are not carried in the
     * arguments.
     */
    public static SelectCallback attachListener(PosInventoryInputNumDialog dialog, SelectCallback listener) {
        dialog.listener = listener;
        return listener;
    }

    public static InputFilter attachFilter(PosInventoryInputNumDialog dialog, InputFilter filter) {
        dialog.filter = filter;
        return filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // No arguments means no view setup at all.
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        message = bundle.getString("message");
        String content = bundle.getString("content");
        type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        // Missing keys fall back to true for both flags.
        cancelable = bundle.getBoolean("cancelable", true);
        cancelVisible = bundle.getBoolean("isVisibleCancel", true);

        //设置标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        //设置输入提示
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }
        //设置输入内容
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            // The cursor goes to the end of the prefilled text, for example index 3 for "1.5".
            tvMessage.setSelection(content.length());
        }

        //设置过滤器
        if (filter != null) {
            tvMessage.setFilters(new InputFilter[]{filter});
        }

        if (!TextUtils.isEmpty(type)) {
            // "number" allows digits only. "point" adds the decimal point, allowing input such as
            // 2.25.
            if (TextUtils.equals("number", type)) {
                //纯数字(0-9)
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                tvMessage.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            } else if (TextUtils.equals("text", type)) {
                //文本 默认
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TextUtils.equals("point", type)) {
                //带小数点数字
                tvMessage.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }

        //如果设置了按钮文字，设置
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        // Hiding cancel also hides the divider next to it.
        if (!cancelVisible) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        // Marks the fragment cancelable unconditionally; the cancelable argument only takes effect
        // through onKey.
        setCancelable(true);

        //选中全部文本
        tvMessage.setSelectAllOnFocus(true);
        // Focus is requested after select-all-on-focus is enabled, so the prefilled value is
        // selected for overwriting.
        tvMessage.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tvMessage, 0);
        }

        imm.showSoftInput(tvMessage, 0);

        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style; the window's size and position are then set in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置KEYCODE_BACK监听
        dialog.setOnKeyListener(this);

        //设置DialogInterface.OnDismissListener监听
        dialog.setOnDismissListener(this);

        //设置DialogInterface.OnShowListener监听
        dialog.setOnShowListener(this);

        return dialog;


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pos_inventory_input_dialog, container, false);

        // getDialog is already available here because DialogFragment creates the dialog before
        // inflating the view.
        Window dialogWindow = getDialog().getWindow();
        // Removing the decor padding and using MATCH_PARENT width with BOTTOM gravity makes the
        // dialog span the screen width at the bottom. Its height follows the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        // setAttributes applies the edited layout parameters to the window.
        dialogWindow.setAttributes(lp);

        // The bound views are used by onActivityCreated, which runs after this.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null.
        unbinder.unbind();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes the key, so back or escape is swallowed only while cancelable is false.
        // Otherwise default handling runs and back dismisses.
        return !cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({3939, 3940})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.btnConfirm) {
            // Blank text after trimming, or no listener, shows the hint message as a toast and
            // keeps the dialog open.
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                // Exactly "-" or "+" in number mode is rejected; anything else goes on to
                // formatting.
                if (TextUtils.equals("number", type) && (TextUtils.equals("-", tvMessage.getText().toString()) || TextUtils.equals("+", tvMessage.getText().toString()))) {
                    ToastUtils2.showToast(getContext(), "请输入正确的数字");
                } else {
                    String text = tvMessage.getText().toString();
                    // The untrimmed text goes through AppConfig.formatNumber before reaching
                    // onSelect, with "0" used in place of empty text.
                    listener.onSelect(AppConfig.formatNumber(TextUtils.isEmpty(text) ? "0" : text));
                    dismissAllowingStateLoss();
                }
            } else {
                ToastUtils2.showToast(getContext(), message);
            }
        }
    }


    public void setListener(SelectCallback listener) {
        this.listener = listener;
    }

    /**
     * Holds settings until build; both boolean flags start true.
     */
    public static class Builder {
        public String title;
        public String message;
        public String content;
        public String type;
        public boolean cancelable = true;
        public boolean cancelVisible = true;
        public SelectCallback listener;
        public InputFilter filter;

        /**
         * Writes the title although the parameter is named message.
         */
        public Builder setTitle(String message) {
            this.title = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean enable) {
            cancelable = enable;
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

        public Builder setFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setListener(SelectCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog instance.
         */
        public void show(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }

        /**
         * Strings and flags go into the Bundle for onActivityCreated, while the listener and
         * filter are set as fields through attachListener and attachFilter.
         */
        public PosInventoryInputNumDialog build() {
            PosInventoryInputNumDialog dialog = new PosInventoryInputNumDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            dialog.setArguments(bundle);
            PosInventoryInputNumDialog.attachListener(dialog, listener);
            PosInventoryInputNumDialog.attachFilter(dialog, filter);

            return dialog;
        }
    }
}

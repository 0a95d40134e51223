/*
 * Shows a small dialog that collects one typed value and hands it to a SelectCallback. A Builder,
 * or the newInstance helpers, packs title, hint, starting content, input type and the cancel flags
 * into the fragment arguments, while the listener and filter are set directly on fields.
 * onCreateView inflates the layout and binds the views, then onActivityCreated reads the arguments
 * and sets up the edit field and keyboard. onViewClicked checks the text on confirm before calling
 * onSelect and dismissing.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Serves as its own key, dismiss and show listener; onCreateDialog registers this instance for all
 * three on the dialog.
 */
public class PosInventoryInputDialog extends KidDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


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

    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Read from the arguments; while false, onKey swallows back and escape presses.
     */
    public boolean cancelable;
    /**
     * Gets onSelect with the entered text on confirm and onCancel from the cancel button. When
     * null, confirm only shows a toast, while cancel still dismisses.
     */
    public SelectCallback listener;
    /**
     * When not null, becomes the edit field's only input filter.
     */
    public InputFilter filter;
    public String title;
    /**
     * Used both as the edit field hint and as the toast text when confirm is pressed with blank
     * input.
     */
    public String message;
    /**
     * Expected as "number", "text" or "point"; any other value, or none, leaves the layout's input
     * type unchanged.
     */
    public String type;
    public boolean cancelVisible;

    /**
     * The hint becomes the message argument and text the prefilled content, while both cancel
     * flags keep their true defaults.
     */
    public static PosInventoryInputDialog newInstance(String title, String hint, String text, String type, InputFilter filter, SelectCallback listener) {
        return new PosInventoryInputDialog.Builder()
                .setTitle(title)
                .setMessage(hint)
                .setContent(text)
                .setType(type)
                .setFilter(filter)
                .setListener(listener)
                .build();
    }

    /**
     * Same as newInstance with no input filter.
     */
    public static PosInventoryInputDialog newInstanceNoFilter(String title, String hint, String text, String type, SelectCallback listener) {
        return newInstance(title, hint, text, type, null, listener);
    }

    /**
     * Stores the listener on the dialog and returns it unchanged, so the Builder can attach it
     * without going through the arguments Bundle.
     */
    public static SelectCallback attachListener(PosInventoryInputDialog dialog, SelectCallback listener) {
        dialog.listener = listener;
        return listener;
    }

    public static InputFilter attachFilter(PosInventoryInputDialog dialog, InputFilter filter) {
        dialog.filter = filter;
        return filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the method stops before any view setup, so the layout's defaults for
        // title, hint and buttons remain.
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        message = bundle.getString("message");
        String content = bundle.getString("content");
        type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        // Both flags default to true when their keys are absent from the Bundle.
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
            // Moves the cursor after the prefilled text; for example, content "12" sets the
            // selection to index 2.
            tvMessage.setSelection(content.length());
        }

        //设置过滤器
        if (filter != null) {
            // setFilters replaces any filters already on the field with this single one.
            tvMessage.setFilters(new InputFilter[]{filter});
        }

        if (!TextUtils.isEmpty(type)) {
            // "number" lets the key listener accept only the digits 0-9. "point" also accepts '.',
            // so a value like 3.5 can be typed.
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
        // The cancel button and its divider line are hidden or shown together.
        if (!cancelVisible) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        // The fragment is marked cancelable whatever the argument says. Keeping the dialog open on
        // back or escape when cancelable is false is left to onKey.
        setCancelable(true);

        //选中全部文本
        tvMessage.setSelectAllOnFocus(true);
        // Focus is requested after select-all-on-focus is enabled, so prefilled text is selected
        // and typing replaces it. The soft-input mode and showSoftInput calls aim to open the
        // keyboard on the field.
        tvMessage.requestFocus();
        // Needs the dialog to exist, which holds once onCreateDialog has run.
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
        // Frameless style, so the inflated root's own background forms the dialog's visible shape.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置点击外部区域可取消
        dialog.setCanceledOnTouchOutside(true);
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
        // Inflated without attaching; the DialogFragment places the root in the dialog window. The
        // minimum width below is 86% of the full screen width with integer division: a 1080-pixel
        // screen gives 1080 * 86 / 100 = 928.
        View root = inflater.inflate(R.layout.pos_inventory_input_dialog, container, false);

        //设置背景
        root.setBackgroundResource(R.drawable.common_dialog_bg);
        //最小宽度为屏幕的86%
        root.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);

        // Binding must happen here because onActivityCreated, which runs later, writes to the
        // bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no code may touch them after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key. With cancelable false, back or escape is swallowed and
        // the dialog stays open. With cancelable true, or for any other key, false lets default
        // handling run, so back closes it.
        return !cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes straight to DialogFragment, which performs the fragment-side dismissal.
        super.onDismiss(dialog);
    }

    @OnClick({3939, 3940})
    public void onViewClicked(View view) {
        // Cancel notifies the listener, if one is set, before dismissing.
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.btnConfirm) {
            // Confirm needs a listener and text that is not blank after trimming; otherwise the
            // toast shows the hint message and the dialog stays. The value sent to onSelect is the
            // untrimmed field content, so surrounding spaces are kept.
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                // In number mode a lone sign is rejected with a toast. "-5" still passes, because
                // only exactly "-" or "+" is caught.
                if (TextUtils.equals("number", type) && (TextUtils.equals("-", tvMessage.getText().toString()) || TextUtils.equals("+", tvMessage.getText().toString()))) {
                    ToastUtils2.showToast(getContext(), "请输入正确的数字");
                } else {
                    listener.onSelect(tvMessage.getText().toString());
                    dismiss();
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
     * Collects settings for build; cancelable and cancelVisible start true, and everything else
     * starts null.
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
         * Sets the title despite the parameter name.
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
         * Builds a fresh dialog on each call and shows it under the given tag.
         */
        public void show(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }

        /**
         * String and boolean settings go into the arguments Bundle that onActivityCreated reads.
         * The listener and filter are not stored there, so they are set as fields.
         */
        public PosInventoryInputDialog build() {
            PosInventoryInputDialog dialog = new PosInventoryInputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            dialog.setArguments(bundle);
            PosInventoryInputDialog.attachListener(dialog, listener);
            PosInventoryInputDialog.attachFilter(dialog, filter);

            return dialog;
        }
    }
}

package com.quarinex.common.dialog.simple;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.common.dialog.AppDialogCallback;
import com.quarinex.common.dialog.BaseBottomDialog;

/**
 * A bottom dialog with a title, one input (et_content) and cancel / confirm buttons. Its settings
 * come in the arguments, made by a DialogBuilder: title, tag, the text to start with, the longest
 * input, the input type (1 text, 2 whole number, 3 decimal) and the callback.
 */
public class AppBaseInputDialog extends BaseBottomDialog {

    public static final int INPUT_TEXT = 1;
    public static final int INPUT_NUMBER = 2;
    public static final int INPUT_DECIMAL = 3;

    public EditText editText;
    public EditText inputView;
    public TextView titleView;
    public int inputType = INPUT_TEXT;
    public String tag;

    @Override
    public void initData(@Nullable Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        if (bundle != null) {
            inputType = bundle.getInt("inputType", INPUT_TEXT);
            tag = bundle.getString("tag");
        }
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        titleView = root.findViewById(R.id.tv_title);
        editText = root.findViewById(R.id.et_content);
        inputView = editText;
        titleView.setText(args.getString("title"));
        if (inputType == INPUT_NUMBER) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == INPUT_DECIMAL) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        int maxLength = args.getInt("maxLength");
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String content = args.getString("content");
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(editText.getText().length());
        }
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
    }

    /**
     * Confirm closes the dialog; subclasses hand the input on first.
     */
    public void onConfirm() {
        dismissAllowingStateLoss();
    }

    /**
     * Fills the arguments of an input dialog. Some settings stand under several names, as the
     * screens call them.
     */
    @SuppressWarnings("unchecked")
    public static class DialogBuilder<T extends DialogBuilder<T>> {
        public Bundle args = new Bundle();
        public Bundle arguments = args;

        public T setTitle(String title) {
            args.putString("title", title);
            return (T) this;
        }

        public T setTag(String tag) {
            args.putString("tag", tag);
            return (T) this;
        }

        public T setKey(String tag) {
            return setTag(tag);
        }

        public T setContent(String content) {
            args.putString("content", content);
            return (T) this;
        }

        public T setDefaultContent(String content) {
            return setContent(content);
        }

        public T setDefaultText(String content) {
            return setContent(content);
        }

        public T setDefaultValue(String content) {
            return setContent(content);
        }

        public T setInputText(String content) {
            return setContent(content);
        }

        public T setMaxLength(int maxLength) {
            args.putInt("maxLength", maxLength);
            return (T) this;
        }

        public T setMaxValue(double maxValue) {
            args.putDouble("maxValue", maxValue);
            return (T) this;
        }

        public T setInputMode(int inputType) {
            args.putInt("inputType", inputType);
            return (T) this;
        }

        public T setTextInput() {
            return setInputMode(INPUT_TEXT);
        }

        public T textInput() {
            return setTextInput();
        }

        public T textInputType() {
            return setTextInput();
        }

        public T setNumberInput() {
            return setInputMode(INPUT_NUMBER);
        }

        public T numberInput() {
            return setNumberInput();
        }

        public T numberInputType() {
            return setNumberInput();
        }

        public T useNumberInput() {
            return setNumberInput();
        }

        public T setNumericInput() {
            return setNumberInput();
        }

        public T setNumeric() {
            return setNumberInput();
        }

        public T decimalInputType() {
            return setInputMode(INPUT_DECIMAL);
        }

        public T setCallback(AppDialogCallback callback) {
            args.putParcelable("callback", callback);
            return (T) this;
        }

        public T setInputCallback(AppDialogCallback callback) {
            return setCallback(callback);
        }
    }
}

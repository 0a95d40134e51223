/*
 * Collects a whole-number quantity in a confirm dialog and lets an optional AmountValidator decide
 * whether it may close. The nested builder packs the title, initial text, description and hint
 * into the arguments bundle, and hands the validator straight to the instance. initData copies
 * those arguments into fields and fills empty ones with defaults. initView finds the views and
 * wires the key, editor and text listeners, and bindData fills the views and raises the soft
 * keyboard. Enter on key-up and the IME Done action both lead to onConfirmClick, which parses the
 * text before the validator is asked.
 */
package com.daldenia.app.pick.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.dialog.BaseCustomConfirmDialog;
import com.daldenia.app.pick.R;

import app.ui.date.DateRangeHelper;
import ui.ToastUtils2;

import org.jetbrains.annotations.Nullable;

public class PdaPickDetailGoodsAmountInputDialog extends BaseCustomConfirmDialog {
    public static final String ARG_TEXT = "text";
    public static final String ARG_DESC = "desc";
    public static final String ARG_HINT = "hint";
    public static final String ARG_TITLE = "title";
    public EditText contentEdit;
    public TextView titleView;
    public TextView remarkCountView;
    public String titleText;
    public String initialText;
    public String descText;
    public String hintText;
    /**
     * Set only through setCallback; when it is null, confirming skips parsing and closes with
     * whatever text the field holds.
     */
    public AmountValidator validator;

    public static final class AmountInputBuilder {
        /**
         * Carries only the ARG_* strings; the validator travels separately through build.
         */
        public Bundle arguments = new Bundle();

        public AmountValidator validator;

        public PdaPickDetailGoodsAmountInputDialog build() {
            PdaPickDetailGoodsAmountInputDialog result = new PdaPickDetailGoodsAmountInputDialog();
            result.setArguments(this.arguments);
            // The validator goes onto the instance, not into the bundle, so it is not part of the
            // dialog's saved arguments.
            result.setCallback(this.validator);
            return result;
        }

        public AmountInputBuilder setValidator(AmountValidator validator) {
            this.validator = validator;
            return this;
        }

        public AmountInputBuilder setTitle(String title) {
            arguments.putString(ARG_TITLE, title);
            return this;
        }

        public AmountInputBuilder setText(String text) {
            arguments.putString(ARG_TEXT, text);
            return this;
        }

        public AmountInputBuilder setDesc(String desc) {
            arguments.putString(ARG_DESC, desc);
            return this;
        }

        public AmountInputBuilder setHint(String hint) {
            arguments.putString(ARG_HINT, hint);
            return this;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pda_pick_detail_goods_amount_input_dialog;
    }

    @Override
    public void bindData(Bundle instanceState) {
        // An empty title gives an empty label; otherwise a full-width colon is appended, e.g.
        // "Goods" becomes "Goods：".
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText + "：");
        // With arguments from the builder and no hint or desc set, initData has defaulted both, so
        // this shows the default label followed by "：0".
        remarkCountView.setText(hintText+"："+descText);
        // This setText already runs both text watchers, so the caret is moved to the end before
        // the next line selects everything again.
        contentEdit.setText(TextUtils.isEmpty(initialText) ? "" : initialText);
        // Selecting the whole preloaded value lets the first keystroke replace it.
        contentEdit.setSelection(0, contentEdit.getText().length());
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        // Posted to the field with a 100 ms delay, so the keyboard request runs after this binding
        // pass has returned.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
    }

    /**
     * Repeats the focus setup before asking the input method service, so it works when called on
     * its own and not only from bindData.
     */
    public final void showKeyboard() {
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(contentEdit, 0);
    }


    @Override
    public void initData(@Nullable Bundle manualParams, Bundle realParams) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleText = arguments.getString(ARG_TITLE);
            initialText = arguments.getString(ARG_TEXT);
            // A missing or empty initial text becomes "0", the same value the empty-text watcher
            // restores.
            if (TextUtils.isEmpty(initialText)) {
                initialText = "0";
            }
            descText = arguments.getString(ARG_DESC);
            if (TextUtils.isEmpty(descText)) {
                descText = "0";
            }
            hintText = arguments.getString(ARG_HINT);
            if (TextUtils.isEmpty(hintText)) {
                // Default label used when no hint argument is given.
                hintText = "分配数量";
            }
        }
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        contentEdit = v.findViewById(R.id.et_content);
        titleView = v.findViewById(R.id.tv_title);
        remarkCountView = v.findViewById(R.id.tv_remark_count);
        contentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter confirms, so one press calls onConfirmClick once; the
                // key-down returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //回车键
                    onConfirmClick();
                    return true;
                }
                return false;
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replace the text when normalizing changes it, without re-triggering this watcher
                String edit= DateRangeHelper.INSTANCE.trimLeadingZeros(s.toString());
                // Only lengths are compared: a result of the same length is left alone even if its
                // characters differ.
                if(edit.length()!=s.length()){
                    contentEdit.removeTextChangedListener(this);
                    contentEdit.setText(edit);
                    contentEdit.addTextChangedListener(this);
                }
                // Runs on every change, including the programmatic ones, keeping the caret at the
                // end of the text.
                contentEdit.setSelection(contentEdit.getText().length());
            }
        });
        // Registered after the normalizing watcher, so on each edit it runs second and sees the
        // already trimmed text.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s==null|| TextUtils.isEmpty(s.toString())){
                    // This setText re-enters both watchers, but "0" is not empty, so this branch
                    // does not run again.
                    contentEdit.setText("0");
                    contentEdit.setSelection(1);
                }
            }
        });
        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action follows the same confirm path as Enter, so the validator applies
                // to both.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onConfirmClick();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onCancelClick() {
        // The keyboard is hidden before the base cancel handling runs.
        hideKeyboard();
        super.onCancelClick();
    }

    @Override
    public void onConfirmClick() {
        if (validator != null) {
            int amount = 0;
            try {
                // Integer.valueOf throws for non-digits or values beyond int range, e.g.
                // "3000000000". That shows a toast and returns, leaving the dialog open.
                amount = Integer.valueOf(contentEdit.getText().toString());
            } catch (Exception e) {
                ToastUtils2.showToast(getContext(), "请输入正确数量");
                return;
            }
            // On false, the dialog stays open with the keyboard up, and this method shows no
            // message itself.
            if (validator.validate(amount)) {
                hideKeyboard();
                super.onConfirmClick();
            }
        } else {
            hideKeyboard();
            super.onConfirmClick();
        }
    }

    /**
     * Callback that receives the parsed amount; returning true lets the dialog close.
     */
    public interface AmountValidator {
        boolean validate(int amount);
    }

    public void setCallback(AmountValidator validator) {
        this.validator = validator;
    }
    public final void hideKeyboard(){
        KeyboardUtils.hideSoftInput(contentEdit);
    }
}

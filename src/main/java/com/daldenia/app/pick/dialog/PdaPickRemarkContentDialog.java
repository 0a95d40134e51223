/*
 * Edits a free-text remark of up to 200 characters in a centered dialog and passes the result to a
 * RemarkConfirmListener. newInstance puts the existing remark into the arguments, and initData
 * reads it and looks up the listener. initView wires the length filter, the live counter and the
 * close and save buttons, preloads the text, and raises the keyboard after 100 ms. Save passes the
 * current text to the listener before hiding the keyboard and dismissing. Close and the back key
 * dismiss without calling it.
 */
package com.daldenia.app.pick.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.pick.R;

import filter.MaxLengthInputFilter;

import org.jetbrains.annotations.Nullable;

public class PdaPickRemarkContentDialog extends BaseCenterDialogFragment implements DialogInterface.OnKeyListener {

    public static final String ARG_CONTENT="key_content";
    public TextView closeView;
    public TextView saveView;
    public TextView remarkCountView;
    public EditText contentEdit;
    public String content;
    public RemarkConfirmListener callback;

    @Override
    public int bindLayoutId() {
        return R.layout.pda_pick_remark_dialog;
    }

    @Override
    public void initData(@Nullable Bundle manualParams, @Nullable Bundle realParams) {
        super.initData(manualParams, realParams);
        // getArguments() must be non-null here, as newInstance guarantees; the stored content may
        // itself be null.
        content=getArguments().getString(ARG_CONTENT);
        callback = KidDialogFragment.getDialogListener(PdaPickRemarkContentDialog.this,RemarkConfirmListener.class);
    }

    @Override
    public void initView(View v) {
        closeView=v.findViewById(R.id.close);
        saveView=v.findViewById(R.id.save);
        contentEdit=v.findViewById(R.id.content);
        remarkCountView =v.findViewById(R.id.tv_remark_count);
        // Limits input to 200 characters, with the message handed to the filter; the counter below
        // uses the same 200.
        contentEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(getContext(), 200, "备注最多200个字")});
        // Added before the preload below, so the counter reflects the initial remark, e.g. a
        // 12-character remark shows "12/200" at once.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length=s!=null?s.length():0;
                remarkCountView.setText(length+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=contentEdit.getText().toString();
                if(callback!=null){
                    // The callback gets the text exactly as typed, including an empty string when
                    // the field was cleared.
                    callback.confirm(s);
                }
                KeyboardUtils.hideSoftInput(contentEdit);
                dismissAllowingStateLoss();
            }
        });
        // A null or empty remark leaves the field blank; otherwise the caret goes to the end of
        // the preloaded text.
        if(!TextUtils.isEmpty(content)){
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        // Focus and the keyboard request are deferred by 100 ms, after initView has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(contentEdit, 0);
            }
        },100);
        // Routes dialog key events to onKey, so back dismisses through dismissAllowingStateLoss
        // and never reaches the listener.
        getDialog().setOnKeyListener(this);
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public void bindData(Bundle instanceState) {

    }

    public static PdaPickRemarkContentDialog newInstance(String content){
        PdaPickRemarkContentDialog dialog= new PdaPickRemarkContentDialog();
        Bundle bundle =new Bundle();
        bundle.putString(ARG_CONTENT,content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface RemarkConfirmListener{
        void confirm(String remark);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            dismissAllowingStateLoss();
            // Returning true consumes the back key, so no other back handling runs for it.
            return true;
        }
        return false;
    }
}

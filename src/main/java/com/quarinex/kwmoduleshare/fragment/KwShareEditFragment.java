/*
 * A bottom dialog that lets the user edit a share message and shows a live character count.
 * Confirming pushes the latest edited text to the caller's PublishSubject and then completes it.
 * Cancelling only dismisses the dialog, so the subject receives nothing. setContent and
 * setPublishSubject must run before the view is created, which newInstance ensures.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.MediaUtils;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;

import io.reactivex.subjects.PublishSubject;

/**
 * Describe: 带编辑框分享
 */
public class KwShareEditFragment extends KidDialogFragment {
    public String content;
    /**
     * Latest trimmed text from the editor; it starts equal to content, so confirming without an
     * edit emits the original text untrimmed.
     */
    public String editedContent;

    /**
     * Receives the confirmed text followed by onComplete when the OK button is pressed.
     */
    public PublishSubject<String> resultSubject;

    public static KwShareEditFragment newInstance(String message, PublishSubject<String> resultSubject) {

        KwShareEditFragment fragment = new KwShareEditFragment();
        fragment.setContent(message);
        fragment.setPublishSubject(resultSubject);
        return fragment;
    }

    public void setContent(String content) {
        this.content = content;
        editedContent = content;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because getDialog only returns a dialog once it has been created.
        adjustSoftInput();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;

            // Applies the changed gravity so the dialog sits at the bottom of the screen.
            dialog.onWindowAttributesChanged(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.share_fragment_edit, container, false);
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The counter starts at 0 and is replaced below when there is initial content.
        final int len = 0;
        final TextView tv_edit_num = view.findViewById(R.id.share_tv_edit_num);
        tv_edit_num.setText(String.format(getString(R.string.share_share_edit_num),String.valueOf(len)));
        final EditText et_edit = view.findViewById(R.id.share_et_edit);
        et_edit.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Places the cursor after the preset text.
            et_edit.setSelection(et_edit.getText().length());
            tv_edit_num.setText(String.format(getString(R.string.share_share_edit_num), String.valueOf(content.length())));
        }
        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored text is trimmed but the counter shows the raw length: typing "hi "
                // stores "hi" and shows 3.
                editedContent = s.toString().trim();
                tv_edit_num.setText(String.format(getString(R.string.share_share_edit_num), String.valueOf(s.length())));
            }
        });

        view.findViewById(R.id.share_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultSubject != null) {
                    // The edited text goes through MediaUtils.emptyIfNull before it is emitted,
                    // and completion follows so subscribers finish.
                    resultSubject.onNext(MediaUtils.emptyIfNull(editedContent));
                    resultSubject.onComplete();
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.share_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }


    public final void adjustSoftInput() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setPublishSubject(PublishSubject<String> resultSubject) {
        this.resultSubject = resultSubject;
    }
}

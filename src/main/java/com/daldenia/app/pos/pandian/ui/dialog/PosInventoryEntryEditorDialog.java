/*
 * Bottom sheet for editing a remark. newInstance puts the current remark in the arguments and
 * keeps the callback in a field. onCreateView finds the views and pins the window to the bottom,
 * and onViewCreated pre-fills or hints the text box, wires the buttons and brings up the keyboard.
 * Confirm hands the edited text to the callback; cancel only closes.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pandian.R;

import app.poster.callback.SelectCallback;

public class PosInventoryEntryEditorDialog extends KidDialogFragment {
    public TextView cancelButton;
    public TextView confirmButton;
    public String remark;
    public SelectCallback callback;
    public EditText remarkEdit;

    /**
     * The remark survives recreation through the arguments, but the callback does not, which is
     * why confirm checks it for null.
     */
    public static PosInventoryEntryEditorDialog newInstance(String remark, SelectCallback callback) {
        final PosInventoryEntryEditorDialog dialog = new PosInventoryEntryEditorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("remark", remark);
        dialog.setArguments(bundle);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Pos_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_inventory_entry_editor_dialog, container, false);
        cancelButton = view.findViewById(R.id.btnCancel);
        confirmButton = view.findViewById(R.id.btnConfirm);
        remarkEdit = view.findViewById(R.id.et_view);

        // Uses the full display width as the minimum so the sheet spans the screen.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            remark = getArguments().getString("remark");
        }

        // A null or empty remark shows a hint instead; otherwise the old text is pre-filled for
        // editing.
        if (TextUtils.isEmpty(remark)) {
            remarkEdit.setHint("说点什么~");
        } else {
            remarkEdit.setText(remark);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After recreation the callback is null, so confirm then only closes and the edit
                // is dropped.
                if (callback != null) {
                    callback.onSelect(remarkEdit.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, cancel does not notify the callback.
                dismissAllowingStateLoss();
            }
        });


        // Puts the cursor after any pre-filled text before focusing.
        remarkEdit.setSelection(remarkEdit.getText().length());
        remarkEdit.setSelectAllOnFocus(true);
        remarkEdit.requestFocus();
        // Asks the window to show the soft keyboard when the dialog gets focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(remarkEdit, 0);
        }
        imm.showSoftInput(remarkEdit, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

}

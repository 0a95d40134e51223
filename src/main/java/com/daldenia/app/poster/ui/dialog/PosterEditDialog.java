/*
 * A dialog centred on the screen that shows a title and one text field. On confirm it hands the
 * typed text to a PosterEditCallback, prefixed with "¥" when the value is a price. newInstance
 * packs the options into the argument bundle, onCreate unpacks them into fields, and onViewCreated
 * uses them to fill the field or its hint and to attach a money filter. The callback is set
 * separately through setCallBack.
 */
package com.daldenia.app.poster.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.poster.util.MoneyValueFilter;

import com.example.linkkids_poster.R;
import com.quarinex.common.dialog.BaseDialogFragment;

import contract.PosterEditCallback;

public class PosterEditDialog extends BaseDialogFragment {

    public TextView titleView;
    public EditText contentEdit;
    public TextView cancelView;
    public TextView commitView;
    public PosterEditCallback callBack;
    /**
     * These defaults apply only when there are no arguments at all. If there are arguments but a
     * key is missing, getString leaves the field null.
     */
    public String title = "";
    public String content = "";
    public boolean isPrice = false;
    public boolean haveEdit = false;

    public PosterEditDialog() {

    }

    /**
     * These keys, including the lowercase "isprice", must match the ones read in onCreate.
     */
    public static PosterEditDialog newInstance(String title, String content, boolean isPrice,boolean haveEdit) {
        PosterEditDialog fragment = new PosterEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("isprice", isPrice);
        bundle.putBoolean("haveEdit", haveEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallBack(PosterEditCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.PosterDialogTheme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading the arguments here rather than in the view callbacks means the fields are
            // ready before onViewCreated uses them.
            title = bundle.getString("title");
            content = bundle.getString("content");
            isPrice = bundle.getBoolean("isprice", false);
            haveEdit = bundle.getBoolean("haveEdit", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_poster_edit_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.title);
        contentEdit = (EditText) view.findViewById(R.id.content);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        commitView = (TextView) view.findViewById(R.id.commit);

        titleView.setText(title);

        // With haveEdit, content becomes editable text and the cursor moves to its end. For
        // example, "12.50" places the cursor at index 5. Without it, content is only a hint that
        // disappears once the user types.
        if (haveEdit) {
            contentEdit.setText(content);
            // isEmpty catches both null and "", so setSelection is never asked for the length of a
            // null string.
            if (!TextUtils.isEmpty(content)) {
                contentEdit.setSelection(content.length());
            }
        } else {
            contentEdit.setHint(content);
        }

        if (isPrice) {
            // setFilters replaces the whole filter array, so any filters the layout put on the
            // field are dropped for price input.
            contentEdit.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, tapping confirm does nothing and the dialog stays open.
                if (callBack == null) {
                    return;
                }
                if (isPrice) {
                    // The prefix is added even to empty input. Typing "9.9" gives "¥9.9", and an
                    // empty field gives "¥".
                    callBack.onConfirm("¥"+contentEdit.getText().toString());
                } else {
                    callBack.onConfirm(contentEdit.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });
    }
}

/*
 * Shows a title and two text buttons, and each button passes its click to its own listener. create
 * puts the three strings in the arguments and sets the listeners on fields. onCreate reads the
 * strings back, and onViewCreated binds them to the views and wires the clicks, so the texts
 * appear only after onCreate has run. Neither button dismisses the dialog itself.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.component.view.font.TypeFaceTextView;

public class LSSetBluetoothDialog extends BaseDialogFragment {
    public TypeFaceTextView titleView;
    public TypeFaceTextView leftButton;
    public TypeFaceTextView rightButton;
    public String title;
    public String leftText;
    public String rightText;
    public DialogInterface.OnClickListener leftListener;
    public DialogInterface.OnClickListener rightListener;

    public static LSSetBluetoothDialog create(String title, String leftText, DialogInterface.OnClickListener leftListener, String rightText, DialogInterface.OnClickListener rightListener){
        LSSetBluetoothDialog dialog= new LSSetBluetoothDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("left", leftText);
        bundle.putString("right", rightText);
        dialog.setArguments(bundle);
        dialog.setLeftListener(leftListener);
        dialog.setRightListener(rightListener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" default covers a missing or null entry, so a null passed to create shows as
            // empty text.
            title = bundle.getString("title", "");
            leftText = bundle.getString("left", "");
            rightText = bundle.getString("right", "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TypeFaceTextView) view.findViewById(R.id.tv_title);
        leftButton=view.findViewById(R.id.tv_left_button);
        rightButton=view.findViewById(R.id.tv_right_button);

        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != leftListener) {
                    // The left button reports which = 1, while the right button reports
                    // DialogInterface.BUTTON_POSITIVE (-1). A listener shared by both buttons can
                    // tell them apart by that value.
                    leftListener.onClick(LSSetBluetoothDialog.this.getDialog(), 1);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != rightListener) {
                    rightListener.onClick(LSSetBluetoothDialog.this.getDialog(), DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selectbluetooth,container,false);
    }

    /**
     * The listeners are kept only in fields, not in the arguments bundle, so a new instance starts
     * with both set to null until they are set again.
     */
    public final void setLeftListener(DialogInterface.OnClickListener listener) {
        this.leftListener = listener;
    }

    public final void setRightListener(DialogInterface.OnClickListener listener) {
        this.rightListener = listener;
    }
}

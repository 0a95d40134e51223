/*
 * A centered yes/no confirmation dialog that shows a title. Yes calls the registered
 * ConfirmListener and then closes; no only closes. Callers create it with newInstance, chain
 * setConfirmListener on the result, and onViewCreated wires both buttons.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pandian.R;

public class PosInventoryTaskDialog extends KidDialogFragment {

    public TextView titleView;
    public TextView yesView;
    public TextView noView;
    public String title;

    public ConfirmListener confirmListener;

    public static PosInventoryTaskDialog newInstance(String title) {
        PosInventoryTaskDialog dialog = new PosInventoryTaskDialog();
        dialog.title = title;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置type和theme
        setStyle(STYLE_NO_FRAME, R.style.Pos_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_inventory_task_dialog, container, false);
        titleView = view.findViewById(R.id.tv_title);
        yesView = view.findViewById(R.id.yes);
        noView = view.findViewById(R.id.no);
        // The minimum width is 280/375 of the screen width: on a 1080 px screen, 1080 * 280 / 375f
        // = 806.4, which the cast cuts to 806 px.
        view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 280 / 375f));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(title);

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, yes behaves like no and only closes the dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // dismissAllowingStateLoss still closes the dialog after the host has saved its
                // state, a case where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        noView.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PosInventoryTaskDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}

package com.quarinex.common.dialog;

import android.view.View;

import com.quarinex.common.R;

/**
 * A dialog with a layout of its own that holds a cancel (tv_cancel) and a confirm (tv_confirm)
 * button; both close it. Subclasses hook onCancelClick and onConfirmClick (p1 is the confirm step
 * under its other name).
 */
public class BaseCustomConfirmDialog extends BaseCenterDialogFragment {

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        if (rootView == null) {
            return;
        }
        View cancel = rootView.findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> onCancelClick());
        }
        View confirm = rootView.findViewById(R.id.tv_confirm);
        if (confirm != null) {
            confirm.setOnClickListener(v -> p1());
        }
    }

    public void p1() {
        onConfirmClick();
    }

    public void onConfirmClick() {
        dismissAllowingStateLoss();
    }

    public void onCancelClick() {
        dismissAllowingStateLoss();
    }
}

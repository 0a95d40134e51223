package com.quarinex.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A sheet along the bottom of the screen, full width, showing the layout getLayoutId. initData
 * gets the arguments.
 */
public class BaseBottomSheetDialog extends BaseDialogFragment {

    public int getLayoutId() {
        return 0;
    }

    @Override
    public int bindLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initData(Bundle arguments, Bundle savedInstanceState) {
        initData(arguments);
    }

    public void initData(Bundle arguments) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}

package com.quarinex.common.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/**
 * A dialog along the bottom of the screen, full width; otherwise as BaseCenterDialogFragment.
 */
public class BaseBottomDialog<B extends ViewDataBinding> extends BaseCenterDialogFragment<B> {

    @Override
    public void applyWindowParams() {
        layoutWindow(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }
}

package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_task_select_user_layout (see PosTaskSelectUserLayoutBinding).
 */
public class PosTaskSelectUserLayoutBindingImpl extends PosTaskSelectUserLayoutBinding {
    public PosTaskSelectUserLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

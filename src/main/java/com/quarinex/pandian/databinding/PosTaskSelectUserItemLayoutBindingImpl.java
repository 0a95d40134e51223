package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_task_select_user_item_layout (see PosTaskSelectUserItemLayoutBinding).
 */
public class PosTaskSelectUserItemLayoutBindingImpl extends PosTaskSelectUserItemLayoutBinding {
    public PosTaskSelectUserItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

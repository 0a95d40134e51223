package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_history_layout (see PosInventoryHistoryLayoutBinding).
 */
public class PosInventoryHistoryLayoutBindingImpl extends PosInventoryHistoryLayoutBinding {
    public PosInventoryHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

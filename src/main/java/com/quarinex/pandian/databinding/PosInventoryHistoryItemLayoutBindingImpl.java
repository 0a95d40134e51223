package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_history_item_layout (see PosInventoryHistoryItemLayoutBinding).
 */
public class PosInventoryHistoryItemLayoutBindingImpl extends PosInventoryHistoryItemLayoutBinding {
    public PosInventoryHistoryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_entry_setting_layout (see PosInventoryEntrySettingLayoutBinding).
 */
public class PosInventoryEntrySettingLayoutBindingImpl extends PosInventoryEntrySettingLayoutBinding {
    public PosInventoryEntrySettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

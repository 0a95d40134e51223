package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_replay_detail_child_edit_item (see PosInventoryReplayDetailChildEditItemBinding).
 */
public class PosInventoryReplayDetailChildEditItemBindingImpl extends PosInventoryReplayDetailChildEditItemBinding {
    public PosInventoryReplayDetailChildEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

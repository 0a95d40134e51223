package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_replay_layout (see PosInventoryReplayLayoutBinding).
 */
public class PosInventoryReplayLayoutBindingImpl extends PosInventoryReplayLayoutBinding {
    public PosInventoryReplayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

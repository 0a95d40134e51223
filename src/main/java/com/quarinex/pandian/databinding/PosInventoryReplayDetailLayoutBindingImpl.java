package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_replay_detail_layout (see PosInventoryReplayDetailLayoutBinding).
 */
public class PosInventoryReplayDetailLayoutBindingImpl extends PosInventoryReplayDetailLayoutBinding {
    public PosInventoryReplayDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

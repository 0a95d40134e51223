package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_replay_detail_item_layout (see PosInventoryReplayDetailItemLayoutBinding).
 */
public class PosInventoryReplayDetailItemLayoutBindingImpl extends PosInventoryReplayDetailItemLayoutBinding {
    public PosInventoryReplayDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

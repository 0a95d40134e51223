package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper creates for pos_inventory_replay_detail_edit_add_footer_item (see PosInventoryReplayDetailEditAddFooterItemBinding).
 */
public class PosInventoryReplayDetailEditAddFooterItemBindingImpl extends PosInventoryReplayDetailEditAddFooterItemBinding {
    public PosInventoryReplayDetailEditAddFooterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosRecheckInputModel;
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel;

/**
 * The binding of a counted row of the recheck entry (layout pos_recheck_entry_item_layout): the column titles (first
 * row only), the row's shelf and amount (data), and for batch goods (recheckItem) the toggle that opens its batches.
 */
public abstract class PosRecheckEntryItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout posRecheckTitleLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final LinearLayout llBatchToggle;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RecyclerView llInventoryChild;

    @Bindable
    public PosRecheckTaskResponse.RecheckItem mRecheckItem;
    @Bindable
    public PosRecheckInventoryEntryViewModel mPageVM;
    @Bindable
    public PosRecheckInputModel mData;

    public PosRecheckEntryItemLayoutBinding(Object component, View root, int localFieldCount,
                                            LinearLayout posRecheckTitleLayout, TextView tvAmount,
                                            LinearLayout llBatchToggle, ImageView ivArrow, RecyclerView llInventoryChild) {
        super(component, root, localFieldCount);
        this.posRecheckTitleLayout = posRecheckTitleLayout;
        this.tvAmount = tvAmount;
        this.llBatchToggle = llBatchToggle;
        this.ivArrow = ivArrow;
        this.llInventoryChild = llInventoryChild;
    }

    public abstract void setRecheckItem(@Nullable PosRecheckTaskResponse.RecheckItem recheckItem);

    public abstract void setPageVM(@Nullable PosRecheckInventoryEntryViewModel pageVM);

    public abstract void setData(@Nullable PosRecheckInputModel data);
}

package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.activity.PosRecheckInventoryEntryActivity;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.component.view.titlebar.TitleBarLayout;

/**
 * The binding of the recheck entry screen (layout pos_recheck_inventory_entry_layout): the task's goods (data), the
 * rows counted so far (vm's inputListData), and the entry bar at the bottom: goods search, the chosen goods, the
 * amount, the continuous-scan hint; its buttons call the screen's click actions.
 */
public abstract class PosRecheckInventoryEntryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final LinearLayout scanProductInfoLayout;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvScanGoodsCountLabel;
    @NonNull
    public final TextView tvScanGoodsCount;
    @NonNull
    public final LinearLayout llNumber;
    @NonNull
    public final EditText etContentNum;
    @NonNull
    public final TextView tvContinuousDesc;
    @NonNull
    public final EditText etContentNet;

    @Bindable
    public PosRecheckInventoryEntryViewModel mVm;
    @Bindable
    public PosRecheckInventoryEntryActivity.ClickActions mClick;
    @Bindable
    public PosRecheckTaskResponse.RecheckItem mData;

    public PosRecheckInventoryEntryLayoutBinding(Object component, View root, int localFieldCount, TitleBarLayout titleBar,
                                                 BBSRecyclerView2 recyclerView, LinearLayout llSearch,
                                                 LinearLayout scanProductInfoLayout, TextView tvGoodsName,
                                                 TextView tvScanGoodsCountLabel, TextView tvScanGoodsCount,
                                                 LinearLayout llNumber, EditText etContentNum, TextView tvContinuousDesc,
                                                 EditText etContentNet) {
        super(component, root, localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.llSearch = llSearch;
        this.scanProductInfoLayout = scanProductInfoLayout;
        this.tvGoodsName = tvGoodsName;
        this.tvScanGoodsCountLabel = tvScanGoodsCountLabel;
        this.tvScanGoodsCount = tvScanGoodsCount;
        this.llNumber = llNumber;
        this.etContentNum = etContentNum;
        this.tvContinuousDesc = tvContinuousDesc;
        this.etContentNet = etContentNet;
    }

    public abstract void setVm(@Nullable PosRecheckInventoryEntryViewModel vm);

    public abstract void setClick(@Nullable PosRecheckInventoryEntryActivity.ClickActions click);

    public abstract void setData(@Nullable PosRecheckTaskResponse.RecheckItem data);

    @Nullable
    public PosRecheckInventoryEntryActivity.ClickActions getClick() {
        return mClick;
    }
}

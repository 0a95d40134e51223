package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.model.SupplyChainProductInfo;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;
import com.quarinex.component.view.squareview.SquareImageView;

/**
 * Row binding for one product of the choose-product list, with the views and variables its Impl hands and
 * reads: the picture (recyclerView), the title (searchEditText), the operation bar and the divider, the
 * product (vm) and the fragment's click proxy.
 */
public abstract class SupplyChainChooseProductItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final SquareImageView recyclerView;

    @NonNull
    public final LinearLayout llOperation;

    @NonNull
    public final TextView searchEditText;

    @NonNull
    public final View vLine;

    @Bindable
    protected SupplyChainProductInfo vm;

    @Bindable
    protected SupplyChainChooseProductFragment.ClickProxy click;

    public SupplyChainChooseProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareImageView recyclerView, LinearLayout llOperation, TextView searchEditText, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.llOperation = llOperation;
        this.searchEditText = searchEditText;
        this.vLine = vLine;
    }

    public abstract void setVm(@Nullable SupplyChainProductInfo vm);

    @Nullable
    public SupplyChainProductInfo getVm() {
        return this.vm;
    }

    public abstract void setClick(@Nullable SupplyChainChooseProductFragment.ClickProxy click);

    @Nullable
    public SupplyChainChooseProductFragment.ClickProxy getClick() {
        return this.click;
    }

    @NonNull
    public static SupplyChainChooseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SupplyChainChooseProductItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_choose_product_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SupplyChainChooseProductItemLayoutBinding bind(@NonNull View view) {
        return (SupplyChainChooseProductItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.daldenia.app.supplychain.R.layout.supply_chain_choose_product_item_layout);
    }
}

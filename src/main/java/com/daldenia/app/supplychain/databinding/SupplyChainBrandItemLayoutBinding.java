package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;

/**
 * Row binding for one brand in the brand filter popup of the choose-product page: its name view, the
 * brand shown (vm) and the click proxy.
 */
public abstract class SupplyChainBrandItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvName;

    @Bindable
    protected SupplyChainProductBrandOrCategory vm;

    @Bindable
    protected SupplyChainChooseProductFragment.ClickProxy click;

    public SupplyChainBrandItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public abstract void setVm(@Nullable SupplyChainProductBrandOrCategory vm);

    @Nullable
    public SupplyChainProductBrandOrCategory getVm() {
        return this.vm;
    }

    public abstract void setClick(@Nullable SupplyChainChooseProductFragment.ClickProxy click);

    @Nullable
    public SupplyChainChooseProductFragment.ClickProxy getClick() {
        return this.click;
    }

    @NonNull
    public static SupplyChainBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SupplyChainBrandItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_brand_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SupplyChainBrandItemLayoutBinding bind(@NonNull View view) {
        return (SupplyChainBrandItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.daldenia.app.supplychain.R.layout.supply_chain_brand_item_layout);
    }
}

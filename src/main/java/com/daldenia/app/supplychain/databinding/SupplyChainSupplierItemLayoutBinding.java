/*
 * Declares the typed handle for one supplier row: two view fields, three bindable variables, and
 * static factories that inflate or bind the supplier item layout. Data flows in through setVm,
 * setSelected and setClick, which a subclass implements, and the matching getters return the
 * stored fields. The factories without a binding component pass DataBindingUtil's default
 * component to the deprecated overloads, which inflate or bind the layout directly.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;

public abstract class SupplyChainSupplierItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSupplierIcon;

    @NonNull
    public final TextView tvSupplierName;

    @Bindable
    public SupplyChainSupplierInfo mVm;

    /**
     * Holds a second supplier info of the same type as mVm; it is stored separately and changed
     * only through setSelected.
     */
    @Bindable
    public SupplyChainSupplierInfo mSelected;

    /**
     * A click handler type declared inside SupplyChainChooseProductFragment; this class only
     * stores and returns it.
     */
    @Bindable
    public SupplyChainChooseProductFragment.ClickProxy mClick;

    /**
     * Both views arrive already looked up; the subclass supplies them in this order, along with
     * the number of observed slots.
     */
    public SupplyChainSupplierItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSupplierIcon, TextView tvSupplierName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSupplierIcon = ivSupplierIcon;
        this.tvSupplierName = tvSupplierName;
    }

    public abstract void setVm(@Nullable SupplyChainSupplierInfo vm);

    @Nullable
    public SupplyChainSupplierInfo getVm() {
        return this.mVm;
    }

    public abstract void setSelected(@Nullable SupplyChainSupplierInfo selected);

    @Nullable
    public SupplyChainSupplierInfo getSelected() {
        return this.mSelected;
    }

    public abstract void setClick(@Nullable SupplyChainChooseProductFragment.ClickProxy click);

    @Nullable
    public SupplyChainChooseProductFragment.ClickProxy getClick() {
        return this.mClick;
    }

    @NonNull
    public static SupplyChainSupplierItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainSupplierItemLayoutBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<SupplyChainSupplierItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_supplier_item_layout, null, false, bindingComponent);
    }

    @NonNull
    public static SupplyChainSupplierItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainSupplierItemLayoutBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent given, layout parameters come from root; attachToRoot true also adds the
        // row to it.
        return ViewDataBinding.<SupplyChainSupplierItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_supplier_item_layout, root, attachToRoot, bindingComponent);
    }

    public static SupplyChainSupplierItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SupplyChainSupplierItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result, so the view must come from the supplier item layout.
        return (SupplyChainSupplierItemLayoutBinding)bind(bindingComponent, view, com.daldenia.app.supplychain.R.layout.supply_chain_supplier_item_layout);
    }
}

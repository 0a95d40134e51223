/*
 * Typed binding for return_goods_sub_item_layout, with the same two bindable values as the 4zuhe
 * sub-item binding: main, the parent AfterSaleProductInfo, and vm, one SubItemInfo. The getters
 * return the fields directly, and the setters are abstract. Each static inflate overload resolves
 * to ViewDataBinding.inflateInternal with this layout's id, and each bind overload resolves to
 * ViewDataBinding.bind, with the result cast to this type.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;

public abstract class ReturnGoodsSubItemLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    public AfterSaleProductInfo main;

    @Bindable
    public AfterSaleProductInfo.SubItemInfo vm;

    // init
    public ReturnGoodsSubItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Forwards the number of observable slots that the concrete binding reserves.
        super(_bindingComponent, _root, _localFieldCount);
    }
    // getters
    @Nullable
    public AfterSaleProductInfo getMain() {
        return main;
    }
    @Nullable
    public AfterSaleProductInfo.SubItemInfo getVm() {
        return vm;
    }

    // setters
    public abstract void setMain(@Nullable AfterSaleProductInfo main);
    public abstract void setVm(@Nullable AfterSaleProductInfo.SubItemInfo vm);

    @NonNull
    public static ReturnGoodsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ReturnGoodsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and the root stays
        // detached.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Every inflate overload ends here, so a change to how this layout is inflated belongs in
        // this one place.
        return ViewDataBinding.<ReturnGoodsSubItemLayoutBinding>inflateInternal(inflater, R.layout.return_goods_sub_item_layout, parent, attachToParent, bindingComponent);
    }

    public static ReturnGoodsSubItemLayoutBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReturnGoodsSubItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding the library builds for this layout id on view.
        return (ReturnGoodsSubItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.return_goods_sub_item_layout);
    }
}

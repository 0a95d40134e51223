package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;

/**
 * Binding of pda_shift_location_manage_by_location_item_layout: one good at the location.
 */
public abstract class PdaShiftLocationManageByLocationItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsCode;

    @NonNull
    public final android.widget.TextView tvAmount;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku mItem;

    protected PdaShiftLocationManageByLocationItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsCode, android.widget.TextView tvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsCode = tvGoodsCode;
        this.tvAmount = tvAmount;
    }

    public abstract void setItem(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku item);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku getItem() {
        return mItem;
    }

    @NonNull
    public static PdaShiftLocationManageByLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageByLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageByLocationItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageByLocationItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationItemLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_by_location_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_location_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_location_item_layout, null, false, component);
    }
}

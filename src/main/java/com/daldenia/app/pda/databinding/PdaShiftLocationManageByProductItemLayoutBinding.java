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
 * Binding of pda_shift_location_manage_by_product_item_layout: one location of the good.
 */
public abstract class PdaShiftLocationManageByProductItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvAmount;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp mItem;

    protected PdaShiftLocationManageByProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLocation, android.widget.TextView tvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
    }

    public abstract void setItem(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp item);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp getItem() {
        return mItem;
    }

    @NonNull
    public static PdaShiftLocationManageByProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageByProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageByProductItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageByProductItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageByProductItemLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_by_product_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageByProductItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_product_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageByProductItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_product_item_layout, null, false, component);
    }
}

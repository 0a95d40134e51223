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
 * Binding of pda_shift_location_list_item_layout: one location with its warehouse.
 */
public abstract class PdaShiftLocationListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvWarehouse;

    @Bindable
    protected Object mItem;

    protected PdaShiftLocationListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLocation, android.widget.TextView tvWarehouse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocation = tvLocation;
        this.tvWarehouse = tvWarehouse;
    }

    public abstract void setItem(@Nullable Object item);

    @Nullable
    public Object getItem() {
        return mItem;
    }

    @NonNull
    public static PdaShiftLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationListItemLayoutBinding) bind(component, view, R.layout.pda_shift_location_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_list_item_layout, null, false, component);
    }
}

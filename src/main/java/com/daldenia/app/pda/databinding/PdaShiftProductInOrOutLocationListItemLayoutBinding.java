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
 * Binding of pda_shift_product_in_or_out_location_list_item_layout: one location of the list.
 */
public abstract class PdaShiftProductInOrOutLocationListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView locationView;
    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftLocationInfo mVm;

    protected PdaShiftProductInOrOutLocationListItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, android.widget.TextView locationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationView = locationView;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.shift.model.PdaShiftLocationInfo vm);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftLocationInfo getVm() {
        return mVm;
    }

    @NonNull
    public static PdaShiftProductInOrOutLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftProductInOrOutLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftProductInOrOutLocationListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftProductInOrOutLocationListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftProductInOrOutLocationListItemLayoutBinding) bind(component, view, R.layout.pda_shift_product_in_or_out_location_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductInOrOutLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftProductInOrOutLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_in_or_out_location_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductInOrOutLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftProductInOrOutLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_in_or_out_location_list_item_layout, null, false, component);
    }
}

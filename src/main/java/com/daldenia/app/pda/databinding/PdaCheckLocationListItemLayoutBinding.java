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
 * Binding of pda_check_location_list_item_layout: one location.
 */
public abstract class PdaCheckLocationListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout clItem;

    @NonNull
    public final android.widget.TextView tvLocation;

    @Bindable
    protected com.daldenia.app.pda.model.PdaLocationInfo mVm;

    protected PdaCheckLocationListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clItem, android.widget.TextView tvLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.tvLocation = tvLocation;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaLocationInfo vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaLocationInfo getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckLocationListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckLocationListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckLocationListItemLayoutBinding) bind(component, view, R.layout.pda_check_location_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_location_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_location_list_item_layout, null, false, component);
    }
}

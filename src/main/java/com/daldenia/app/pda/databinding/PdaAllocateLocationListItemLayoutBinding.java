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
 * Binding of pda_allocate_location_list_item_layout: one location with the stock of the good there.
 */
public abstract class PdaAllocateLocationListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.ImageView ivSelected;

    @Bindable
    protected com.daldenia.app.pda.model.PdaLocationInfo mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener mClick;

    protected PdaAllocateLocationListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLocation, android.widget.TextView tvAmount, android.widget.ImageView ivSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
        this.ivSelected = ivSelected;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaLocationInfo vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaLocationInfo getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static PdaAllocateLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateLocationListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateLocationListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateLocationListItemLayoutBinding) bind(component, view, R.layout.pda_allocate_location_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_location_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateLocationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateLocationListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_location_list_item_layout, null, false, component);
    }
}

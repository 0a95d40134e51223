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
 * Binding of pda_check_to_store_provider_list_item_layout: one supplier.
 */
public abstract class PdaCheckToStoreProviderListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout itemLayout;

    @NonNull
    public final android.widget.TextView tvName;

    @Bindable
    protected com.daldenia.app.pda.model.PdaProvider mVm;

    protected PdaCheckToStoreProviderListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemLayout, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvName = tvName;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaProvider vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaProvider getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckToStoreProviderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckToStoreProviderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckToStoreProviderListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckToStoreProviderListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckToStoreProviderListItemLayoutBinding) bind(component, view, R.layout.pda_check_to_store_provider_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreProviderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckToStoreProviderListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_provider_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreProviderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckToStoreProviderListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_provider_list_item_layout, null, false, component);
    }
}

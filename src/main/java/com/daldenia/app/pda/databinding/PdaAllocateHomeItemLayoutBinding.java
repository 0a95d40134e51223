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
 * Binding of pda_allocate_home_item_layout: the bills of one state.
 */
public abstract class PdaAllocateHomeItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeItemViewModel mViewModel;

    protected PdaAllocateHomeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeItemViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaAllocateHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateHomeItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateHomeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateHomeItemLayoutBinding) bind(component, view, R.layout.pda_allocate_home_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateHomeItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_home_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateHomeItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_home_item_layout, null, false, component);
    }
}

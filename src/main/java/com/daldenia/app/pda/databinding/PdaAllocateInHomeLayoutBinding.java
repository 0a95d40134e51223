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
 * Binding of pda_allocate_in_home_layout: the bills to receive.
 */
public abstract class PdaAllocateInHomeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInHomeViewModel mViewModel;

    protected PdaAllocateInHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInHomeViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaAllocateInHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInHomeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInHomeLayoutBinding) bind(component, view, R.layout.pda_allocate_in_home_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInHomeLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_home_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInHomeLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_home_layout, null, false, component);
    }
}

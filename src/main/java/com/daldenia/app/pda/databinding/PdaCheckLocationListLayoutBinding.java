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
 * Binding of pda_check_location_list_layout: the locations to check into.
 */
public abstract class PdaCheckLocationListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckLocationListViewModel mViewModel;

    protected PdaCheckLocationListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.bbsRecyclerView = bbsRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckLocationListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckLocationListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaCheckLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckLocationListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckLocationListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckLocationListLayoutBinding) bind(component, view, R.layout.pda_check_location_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckLocationListLayoutBinding) inflateInternal(inflater, R.layout.pda_check_location_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckLocationListLayoutBinding) inflateInternal(inflater, R.layout.pda_check_location_list_layout, null, false, component);
    }
}

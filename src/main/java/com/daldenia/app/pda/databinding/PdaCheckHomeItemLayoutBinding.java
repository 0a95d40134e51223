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
 * Binding of pda_check_home_item_layout: the check bills of one state.
 */
public abstract class PdaCheckHomeItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvContent;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeItemViewModel mViewModel;

    protected PdaCheckHomeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeItemViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaCheckHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckHomeItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckHomeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckHomeItemLayoutBinding) bind(component, view, R.layout.pda_check_home_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckHomeItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckHomeItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_item_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_location_all_list_layout: all locations of a department, filtered as typed.
 */
public abstract class PdaShiftLocationAllListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.lkui.view.AppSearchView searchView;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationAllListViewModel mViewModel;

    protected PdaShiftLocationAllListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.lkui.view.AppSearchView searchView, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationAllListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationAllListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftLocationAllListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationAllListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationAllListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationAllListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationAllListLayoutBinding) bind(component, view, R.layout.pda_shift_location_all_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationAllListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationAllListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_all_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationAllListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationAllListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_all_list_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_dept_list_layout: the departments the user is in charge of.
 */
public abstract class PdaShiftDeptListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftDeptListViewModel mViewModel;

    protected PdaShiftDeptListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftDeptListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftDeptListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftDeptListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftDeptListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftDeptListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftDeptListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftDeptListLayoutBinding) bind(component, view, R.layout.pda_shift_dept_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftDeptListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftDeptListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_dept_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftDeptListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftDeptListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_dept_list_layout, null, false, component);
    }
}

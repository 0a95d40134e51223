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
 * Binding of pda_allocate_department_layout: the departments to allocate from or to.
 */
public abstract class PdaAllocateDepartmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etSearchStr;

    @NonNull
    public final android.widget.TextView tvReset;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler mClickHandler;

    protected PdaAllocateDepartmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvReset, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvReset = tvReset;
        this.tvSearch = tvSearch;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler clickHandler);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static PdaAllocateDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateDepartmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateDepartmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateDepartmentLayoutBinding) bind(component, view, R.layout.pda_allocate_department_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateDepartmentLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_department_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateDepartmentLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_department_layout, null, false, component);
    }
}

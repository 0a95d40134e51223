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
 * Binding of pda_allocate_choose_product_layout: the goods found by code, name or bar code, to choose one.
 */
public abstract class PdaAllocateChooseProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etSearchStr;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final android.widget.TextView tvScan;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 list;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler mHandler;

    protected PdaAllocateChooseProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvSearch, android.widget.TextView tvScan, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvSearch = tvSearch;
        this.tvScan = tvScan;
        this.list = list;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel vm);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel getVm() {
        return mVm;
    }

    public abstract void setHandler(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler handler);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static PdaAllocateChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateChooseProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateChooseProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateChooseProductLayoutBinding) bind(component, view, R.layout.pda_allocate_choose_product_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateChooseProductLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_choose_product_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateChooseProductLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_choose_product_layout, null, false, component);
    }
}

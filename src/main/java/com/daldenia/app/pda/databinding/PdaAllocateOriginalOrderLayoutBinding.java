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
 * Binding of pda_allocate_original_order_layout: the source orders that an allocation can be made from.
 */
public abstract class PdaAllocateOriginalOrderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etSearchStr;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 qBodyBbs;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOriginalOrderViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOriginalOrderActivity.ClickHandler mClickProxy;

    protected PdaAllocateOriginalOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvClear, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 qBodyBbs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvClear = tvClear;
        this.tvSearch = tvSearch;
        this.qBodyBbs = qBodyBbs;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOriginalOrderViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOriginalOrderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOriginalOrderActivity.ClickHandler clickProxy);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOriginalOrderActivity.ClickHandler getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static PdaAllocateOriginalOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateOriginalOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateOriginalOrderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateOriginalOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateOriginalOrderLayoutBinding) bind(component, view, R.layout.pda_allocate_original_order_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOriginalOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateOriginalOrderLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_original_order_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOriginalOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateOriginalOrderLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_original_order_layout, null, false, component);
    }
}

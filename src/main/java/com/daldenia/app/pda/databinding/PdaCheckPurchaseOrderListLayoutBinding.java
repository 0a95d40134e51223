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
 * Binding of pda_check_purchase_order_list_layout: the purchase orders to check against.
 */
public abstract class PdaCheckPurchaseOrderListLayoutBinding extends ViewDataBinding {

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
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 listView;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPurchaseOrderListViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity.ClickHandler mClick;

    protected PdaCheckPurchaseOrderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvClear, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvClear = tvClear;
        this.tvSearch = tvSearch;
        this.listView = listView;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPurchaseOrderListViewModel vm);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPurchaseOrderListViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity.ClickHandler click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaCheckPurchaseOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckPurchaseOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckPurchaseOrderListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckPurchaseOrderListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListLayoutBinding) bind(component, view, R.layout.pda_check_purchase_order_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckPurchaseOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListLayoutBinding) inflateInternal(inflater, R.layout.pda_check_purchase_order_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckPurchaseOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListLayoutBinding) inflateInternal(inflater, R.layout.pda_check_purchase_order_list_layout, null, false, component);
    }
}

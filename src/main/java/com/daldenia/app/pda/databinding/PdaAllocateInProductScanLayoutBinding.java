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
 * Binding of pda_allocate_in_product_scan_layout: the goods of the bill found by a scanned or typed code.
 */
public abstract class PdaAllocateInProductScanLayoutBinding extends ViewDataBinding {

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
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy mClick;

    protected PdaAllocateInProductScanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvSearch, android.widget.TextView tvScan, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView, android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvSearch = tvSearch;
        this.tvScan = tvScan;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel vm);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaAllocateInProductScanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInProductScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInProductScanLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInProductScanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInProductScanLayoutBinding) bind(component, view, R.layout.pda_allocate_in_product_scan_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductScanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInProductScanLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_scan_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductScanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInProductScanLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_scan_layout, null, false, component);
    }
}

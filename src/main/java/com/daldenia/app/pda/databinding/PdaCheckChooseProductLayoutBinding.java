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
 * Binding of pda_check_choose_product_layout: the goods to check, found by code, name or bar code.
 */
public abstract class PdaCheckChooseProductLayoutBinding extends ViewDataBinding {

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
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 productListView;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckChooseProductViewModel mPageVM;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckChooseProductActivity.ClickHandler mClickHandler;

    protected PdaCheckChooseProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvSearch, android.widget.TextView tvScan, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 productListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvSearch = tvSearch;
        this.tvScan = tvScan;
        this.productListView = productListView;
    }

    public abstract void setPageVM(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckChooseProductViewModel pageVM);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckChooseProductViewModel getPageVM() {
        return mPageVM;
    }

    public abstract void setClickHandler(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckChooseProductActivity.ClickHandler clickHandler);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckChooseProductActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static PdaCheckChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckChooseProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckChooseProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckChooseProductLayoutBinding) bind(component, view, R.layout.pda_check_choose_product_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckChooseProductLayoutBinding) inflateInternal(inflater, R.layout.pda_check_choose_product_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckChooseProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckChooseProductLayoutBinding) inflateInternal(inflater, R.layout.pda_check_choose_product_layout, null, false, component);
    }
}

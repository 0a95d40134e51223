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
 * Binding of pda_shift_product_list_layout: the goods found by code, name or bar code.
 */
public abstract class PdaShiftProductListLayoutBinding extends ViewDataBinding {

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
    public final android.widget.FrameLayout flContainer;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftProductListActivity.ClickHandler mClick;

    protected PdaShiftProductListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvSearch, android.widget.TextView tvScan, android.widget.FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvSearch = tvSearch;
        this.tvScan = tvScan;
        this.flContainer = flContainer;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftProductListActivity.ClickHandler click);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftProductListActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaShiftProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftProductListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftProductListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftProductListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftProductListLayoutBinding) bind(component, view, R.layout.pda_shift_product_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftProductListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftProductListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_list_layout, null, false, component);
    }
}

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
 * Binding of pda_check_to_store_search_layout: the search of check bills.
 */
public abstract class PdaCheckToStoreSearchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout dates;

    @NonNull
    public final android.widget.TextView tvToday;

    @NonNull
    public final android.widget.TextView tvWeek;

    @NonNull
    public final android.widget.TextView tvMonth;

    @NonNull
    public final android.widget.TextView tvYear;

    @NonNull
    public final android.widget.TextView tvLast30;

    @NonNull
    public final android.widget.LinearLayout range;

    @NonNull
    public final android.widget.TextView startTime;

    @NonNull
    public final android.widget.TextView endTime;

    @NonNull
    public final android.widget.TextView tvProvider;

    @NonNull
    public final android.widget.EditText etBillNum;

    @NonNull
    public final android.widget.EditText tvGoods;

    @NonNull
    public final android.view.View space;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler mClick;

    protected PdaCheckToStoreSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout dates, android.widget.TextView tvToday, android.widget.TextView tvWeek, android.widget.TextView tvMonth, android.widget.TextView tvYear, android.widget.TextView tvLast30, android.widget.LinearLayout range, android.widget.TextView startTime, android.widget.TextView endTime, android.widget.TextView tvProvider, android.widget.EditText etBillNum, android.widget.EditText tvGoods, android.view.View space, android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.dates = dates;
        this.tvToday = tvToday;
        this.tvWeek = tvWeek;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.tvLast30 = tvLast30;
        this.range = range;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tvProvider = tvProvider;
        this.etBillNum = etBillNum;
        this.tvGoods = tvGoods;
        this.space = space;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaCheckToStoreSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckToStoreSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckToStoreSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckToStoreSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckToStoreSearchLayoutBinding) bind(component, view, R.layout.pda_check_to_store_search_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckToStoreSearchLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_search_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckToStoreSearchLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_search_layout, null, false, component);
    }
}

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
 * Binding of pda_allocate_search_layout: the search of allocation bills.
 */
public abstract class PdaAllocateSearchLayoutBinding extends ViewDataBinding {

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
    public final android.widget.LinearLayout range;

    @NonNull
    public final android.widget.TextView tvStartTime;

    @NonNull
    public final android.widget.TextView tvEndTime;

    @NonNull
    public final android.widget.TextView tvOutDept;

    @NonNull
    public final android.widget.TextView tvInDept;

    @NonNull
    public final android.widget.EditText etBillNum;

    @NonNull
    public final android.widget.EditText etGoods;

    @NonNull
    public final android.widget.EditText etRemark;

    @NonNull
    public final android.view.View space;

    @NonNull
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvReset;

    @NonNull
    public final android.widget.TextView tvSearch;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler mClickProxy;

    protected PdaAllocateSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout dates, android.widget.TextView tvToday, android.widget.TextView tvWeek, android.widget.TextView tvMonth, android.widget.TextView tvYear, android.widget.LinearLayout range, android.widget.TextView tvStartTime, android.widget.TextView tvEndTime, android.widget.TextView tvOutDept, android.widget.TextView tvInDept, android.widget.EditText etBillNum, android.widget.EditText etGoods, android.widget.EditText etRemark, android.view.View space, android.widget.LinearLayout buttons, android.widget.TextView tvReset, android.widget.TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.dates = dates;
        this.tvToday = tvToday;
        this.tvWeek = tvWeek;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.range = range;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvOutDept = tvOutDept;
        this.tvInDept = tvInDept;
        this.etBillNum = etBillNum;
        this.etGoods = etGoods;
        this.etRemark = etRemark;
        this.space = space;
        this.buttons = buttons;
        this.tvReset = tvReset;
        this.tvSearch = tvSearch;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler clickProxy);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static PdaAllocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateSearchLayoutBinding) bind(component, view, R.layout.pda_allocate_search_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateSearchLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_search_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateSearchLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_search_layout, null, false, component);
    }
}

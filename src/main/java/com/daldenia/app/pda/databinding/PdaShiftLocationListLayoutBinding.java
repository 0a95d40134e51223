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
 * Binding of pda_shift_location_list_layout: the locations found by code or name.
 */
public abstract class PdaShiftLocationListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etPdaShiftKey;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationListViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationListActivity.SearchSubmitter mSubmitter;

    protected PdaShiftLocationListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etPdaShiftKey, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etPdaShiftKey = etPdaShiftKey;
        this.tvSearch = tvSearch;
        this.bbsRecyclerView = bbsRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSubmitter(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationListActivity.SearchSubmitter submitter);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationListActivity.SearchSubmitter getSubmitter() {
        return mSubmitter;
    }

    @NonNull
    public static PdaShiftLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationListLayoutBinding) bind(component, view, R.layout.pda_shift_location_list_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_list_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationListLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_list_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_location_manage_by_location_layout: the goods at the location typed or scanned.
 */
public abstract class PdaShiftLocationManageByLocationLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etPdaShiftKey;

    @NonNull
    public final android.widget.TextView tvQuery;

    @NonNull
    public final android.widget.LinearLayout clResult;

    @NonNull
    public final android.widget.LinearLayout sortLayout;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.ImageView ivSort;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvGoods;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel mViewModel;

    protected PdaShiftLocationManageByLocationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout searchLayout, android.widget.EditText etPdaShiftKey, android.widget.TextView tvQuery, android.widget.LinearLayout clResult, android.widget.LinearLayout sortLayout, android.widget.TextView tvLocation, android.widget.TextView tvSort, android.widget.ImageView ivSort, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvGoods) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchLayout = searchLayout;
        this.etPdaShiftKey = etPdaShiftKey;
        this.tvQuery = tvQuery;
        this.clResult = clResult;
        this.sortLayout = sortLayout;
        this.tvLocation = tvLocation;
        this.tvSort = tvSort;
        this.ivSort = ivSort;
        this.rvGoods = rvGoods;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftLocationManageByLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageByLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageByLocationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageByLocationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_by_location_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_location_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageByLocationLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_location_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_location_manage_by_product_layout: the locations of the good typed or scanned.
 */
public abstract class PdaShiftLocationManageByProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etPdaShiftKey;

    @NonNull
    public final android.widget.TextView tvQuery;

    @NonNull
    public final android.widget.LinearLayout clResult;

    @NonNull
    public final android.widget.TextView tvGoods;

    @NonNull
    public final android.widget.LinearLayout sortLayout;

    @NonNull
    public final android.widget.TextView tvSortTitle;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.ImageView ivSort;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvLocation;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel mViewModel;

    protected PdaShiftLocationManageByProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout searchLayout, android.widget.EditText etPdaShiftKey, android.widget.TextView tvQuery, android.widget.LinearLayout clResult, android.widget.TextView tvGoods, android.widget.LinearLayout sortLayout, android.widget.TextView tvSortTitle, android.widget.TextView tvSort, android.widget.ImageView ivSort, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 rvLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchLayout = searchLayout;
        this.etPdaShiftKey = etPdaShiftKey;
        this.tvQuery = tvQuery;
        this.clResult = clResult;
        this.tvGoods = tvGoods;
        this.sortLayout = sortLayout;
        this.tvSortTitle = tvSortTitle;
        this.tvSort = tvSort;
        this.ivSort = ivSort;
        this.rvLocation = rvLocation;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftLocationManageByProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageByProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageByProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageByProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageByProductLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_by_product_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageByProductLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_product_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageByProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageByProductLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_by_product_layout, null, false, component);
    }
}

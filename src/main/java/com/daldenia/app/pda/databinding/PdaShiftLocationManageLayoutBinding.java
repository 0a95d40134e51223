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
 * Binding of pda_shift_location_manage_layout: the goods of a location and the locations of a good, by tab.
 */
public abstract class PdaShiftLocationManageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout deptLayout;

    @NonNull
    public final android.widget.TextView tvStoreDesc;

    @NonNull
    public final android.widget.ImageView ivDeptArrow;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationManageActivity.DeptActions mOnDeptClickListener;

    protected PdaShiftLocationManageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout deptLayout, android.widget.TextView tvStoreDesc, android.widget.ImageView ivDeptArrow, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.deptLayout = deptLayout;
        this.tvStoreDesc = tvStoreDesc;
        this.ivDeptArrow = ivDeptArrow;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnDeptClickListener(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationManageActivity.DeptActions onDeptClickListener);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationManageActivity.DeptActions getOnDeptClickListener() {
        return mOnDeptClickListener;
    }

    @NonNull
    public static PdaShiftLocationManageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_layout, null, false, component);
    }
}

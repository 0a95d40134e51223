package com.quarinex.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.R;

/**
 * Binding for app_common_viewpager_top_tab_layout: no variables; the views with ids are fields.
 */
public abstract class AppCommonViewpagerTopTabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final com.quarinex.component.view.NoScrollViewPager viewPager;

    protected AppCommonViewpagerTopTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, com.quarinex.component.view.NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static AppCommonViewpagerTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppCommonViewpagerTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AppCommonViewpagerTopTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppCommonViewpagerTopTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppCommonViewpagerTopTabLayoutBinding) bind(component, view, R.layout.app_common_viewpager_top_tab_layout);
    }

    @NonNull
    @Deprecated
    public static AppCommonViewpagerTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AppCommonViewpagerTopTabLayoutBinding) inflateInternal(inflater, R.layout.app_common_viewpager_top_tab_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AppCommonViewpagerTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AppCommonViewpagerTopTabLayoutBinding) inflateInternal(inflater, R.layout.app_common_viewpager_top_tab_layout, null, false, component);
    }
}

/*
 * Declares the binding surface for the preset section layout: a TabLayout and a ViewPager2 exposed
 * as final fields, and one bindable ServiceSalesPresetViewModel with an abstract setter. The
 * static inflate and bind overloads resolve R.layout.service_sales_preset_layout. Those without a
 * component fill in the default component, then delegate to inflateInternal or bind. The class
 * itself does not link tabLayout to viewPager.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetViewModel;

/**
 * 项目销售
 */
public abstract class ServiceSalesPresetLayoutBinding extends ViewDataBinding {
    /**
     * View model for the section; only assignable through the abstract setVm, and may be null.
     */
    @Bindable
    public ServiceSalesPresetViewModel vm;
    /**
     * Tab strip view, handed in by the subclass constructor and never reassigned.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Pager view, handed in alongside tabLayout and never reassigned.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Subclass passes the mapped tab and pager views in this order.
     */
    public ServiceSalesPresetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ServiceSalesPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the layout is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static ServiceSalesPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The four-argument form inflates through inflateInternal; the other inflate overloads funnel
     * into it or into the two-argument component form.
     */
    @Deprecated
    @NonNull
    public static ServiceSalesPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesPresetLayoutBinding>inflateInternal(inflater, R.layout.service_sales_preset_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesPresetLayoutBinding>inflateInternal(inflater, R.layout.service_sales_preset_layout, null, false, component);
    }

    /**
     * Binds to an existing view from this layout instead of inflating.
     */
    public static ServiceSalesPresetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesPresetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ServiceSalesPresetLayoutBinding)bind(component, view, R.layout.service_sales_preset_layout);
    }

    @Nullable
    public ServiceSalesPresetViewModel getVm() {
        return vm;
    }

    /**
     * Abstract so the subclass controls how a new view model reaches the views.
     */
    public abstract void setVm(@Nullable ServiceSalesPresetViewModel vm);

}

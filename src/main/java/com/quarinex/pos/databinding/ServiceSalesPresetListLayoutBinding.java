/*
 * Declares the binding contract for the preset list layout: one RecyclerView field and a bindable
 * vm of type ServiceSalesPresetListViewModel, whose setter a subclass supplies. The static inflate
 * and bind methods create a binding for R.layout.service_sales_preset_list_layout or attach one to
 * an existing view. The shorter overloads fill in DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetListViewModel;

public abstract class ServiceSalesPresetListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;


    /**
     * _localFieldCount tells the base how many observable sources the subclass registers. The view
     * passed in is stored as given.
     */
    public ServiceSalesPresetListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Implemented by the subclass, which decides whether a new model marks anything dirty.
     */
    public abstract void setVm(@Nullable ServiceSalesPresetListViewModel vm);

    @Nullable
    public ServiceSalesPresetListViewModel getVm() {
        return vm;
    }

    /**
     * Public so the subclass can assign it; getVm returns it unchanged, and it is null until set.
     */
    @Bindable
    public ServiceSalesPresetListViewModel vm;


    @NonNull
    public static ServiceSalesPresetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesPresetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view comes back detached, and
        // the caller must add it to a container.
        return (ServiceSalesPresetListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_preset_list_layout, null, false, component);
    }



    @NonNull
    public static ServiceSalesPresetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets the layout params be computed from root even when attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesPresetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ServiceSalesPresetListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_preset_list_layout, root, attachToRoot, component);
    }






    public static ServiceSalesPresetListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesPresetListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast assumes that layout.
        return (ServiceSalesPresetListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.service_sales_preset_list_layout);
    }
}

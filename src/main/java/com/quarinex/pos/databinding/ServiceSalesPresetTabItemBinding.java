/*
 * Declares the binding for a single preset tab: a TextView and a bindable
 * ServiceSalesCategoryModel named vm. The subclass supplies setVm. The static methods inflate
 * R.layout.service_sales_preset_tab_item or bind an existing view, and the short forms use the
 * default binding component.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel;

public abstract class ServiceSalesPresetTabItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;


    /**
     * The TextView is stored as handed over by the subclass constructor, which takes it from the
     * mapped views.
     */
    public ServiceSalesPresetTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    /**
     * ServiceSalesPresetTabItemBindingImpl implements this by observing the model and scheduling a
     * rebind.
     */
    public abstract void setVm(@Nullable ServiceSalesCategoryModel vm);

    @Nullable
    public ServiceSalesCategoryModel getVm() {
        return vm;
    }

    /**
     * Null until setVm runs; getVm returns the same reference.
     */
    @Bindable
    public ServiceSalesCategoryModel vm;


    @NonNull
    public static ServiceSalesPresetTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesPresetTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view comes back detached from any parent, and the caller attaches it.
        return (ServiceSalesPresetTabItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_preset_tab_item, null, false, component);
    }



    @NonNull
    public static ServiceSalesPresetTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesPresetTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for this layout is of this type.
        return (ServiceSalesPresetTabItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_preset_tab_item, root, attachToRoot, component);
    }






    public static ServiceSalesPresetTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesPresetTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated tab item view instead of inflating a new one.
        return (ServiceSalesPresetTabItemBinding) ViewDataBinding.bind(component, view, R.layout.service_sales_preset_tab_item);
    }
}

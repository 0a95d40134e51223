/*
 * Declares the binding surface for one preset list item: a bindable ServiceSalesItemModel as vm, a
 * PresetClickHandler as click, and the tvName TextView. The static inflate and bind overloads load
 * R.layout.service_sales_preset_item_layout. Those without a component use
 * DataBindingUtil.getDefaultComponent(). Both setters are abstract, so the subclass decides how a
 * new model or handler refreshes the row. The getters return the public fields, which may be null.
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
import com.daldenia.app.pos.service.model.ServiceSalesItemModel;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment;

/**
 * 项目预设列表Item
 */
public abstract class ServiceSalesPresetItemLayoutBinding extends ViewDataBinding {
    /**
     * Handler that receives the row's model on a tap; may be null.
     */
    @Bindable
    public ServiceSalesPresetListFragment.PresetClickHandler click;
    /**
     * Model shown by the row; the subclass reads its stock name and display price from it.
     */
    @Bindable
    public ServiceSalesItemModel vm;
    /**
     * Name view, passed in by the subclass from slot 1 of the mapped array.
     */
    @NonNull
    public final TextView tvName;

    /**
     * The subclass passes 1 as _localFieldCount because it observes vm.
     */
    public ServiceSalesPresetItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static ServiceSalesPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the row is added to root immediately; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ServiceSalesPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths converge here or on the two-argument component overload, using the same
     * layout id.
     */
    @Deprecated
    @NonNull
    public static ServiceSalesPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesPresetItemLayoutBinding>inflateInternal(inflater, R.layout.service_sales_preset_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesPresetItemLayoutBinding>inflateInternal(inflater, R.layout.service_sales_preset_item_layout, null, false, component);
    }

    /**
     * Binds a row view that was already inflated from this layout.
     */
    public static ServiceSalesPresetItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesPresetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ServiceSalesPresetItemLayoutBinding)bind(component, view, R.layout.service_sales_preset_item_layout);
    }

    /**
     * Abstract so the subclass can mark the click bit and request a rebind.
     */
    public abstract void setClick(@Nullable ServiceSalesPresetListFragment.PresetClickHandler click);

    @Nullable
    public ServiceSalesPresetListFragment.PresetClickHandler getClick() {
        return click;
    }

    @Nullable
    public ServiceSalesItemModel getVm() {
        return vm;
    }

    /**
     * Abstract so the subclass can re-register observation and refresh the row's text when the
     * model changes.
     */
    public abstract void setVm(@Nullable ServiceSalesItemModel vm);

}

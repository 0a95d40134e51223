/*
 * Declares the binding surface for the select-menu dialog layout: a bindable click handler, a
 * bindable SelectMenuDialogViewModel, and static factories that inflate or attach
 * R.layout.service_sales_dialog_select_menu. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the overloads that call
 * inflateInternal or bind with the layout id. Both setters are abstract, so the concrete subclass
 * decides whether a new value marks anything dirty or schedules a rebind. The getters just return
 * the public fields, which may be null.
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

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.SelectMenuDialogViewModel;

/**
 * 选择菜单弹窗
 *
 * @see ServiceSalesSelectMenuDialog
 */
public abstract class ServiceSalesDialogSelectMenuBinding extends ViewDataBinding {
    /**
     * Handler whose methods the dialog's clickable views invoke;
     * ServiceSalesDialogSelectMenuBindingImpl treats a null handler as "ignore clicks".
     */
    @Bindable
    public ServiceSalesSelectMenuDialog.ClickHandler click;
    /**
     * View model for the dialog; readable through getVm but only assignable through the abstract
     * setVm.
     */
    @Bindable
    public SelectMenuDialogViewModel vm;

    /**
     * _localFieldCount tells ViewDataBinding how many observable variables the subclass will
     * register; the concrete subclass passes 0.
     */
    public ServiceSalesDialogSelectMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ServiceSalesDialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true the inflated view is added to root; otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static ServiceSalesDialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths end here or in the two-argument overload; a null component means no
     * custom binding component is used.
     */
    @Deprecated
    @NonNull
    public static ServiceSalesDialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesDialogSelectMenuBinding>inflateInternal(inflater, R.layout.service_sales_dialog_select_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesDialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesDialogSelectMenuBinding>inflateInternal(inflater, R.layout.service_sales_dialog_select_menu, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static ServiceSalesDialogSelectMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesDialogSelectMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ServiceSalesDialogSelectMenuBinding)bind(component, view, R.layout.service_sales_dialog_select_menu);
    }

    /**
     * Abstract so the subclass can mark its click bit dirty and request a rebind when the handler
     * changes.
     */
    public abstract void setClick(@Nullable ServiceSalesSelectMenuDialog.ClickHandler click);

    @Nullable
    public ServiceSalesSelectMenuDialog.ClickHandler getClick() {
        return click;
    }

    @Nullable
    public SelectMenuDialogViewModel getVm() {
        return vm;
    }

    /**
     * Abstract; the subclass supplies how, or whether, a new view model is propagated to the
     * views.
     */
    public abstract void setVm(@Nullable SelectMenuDialogViewModel vm);

}

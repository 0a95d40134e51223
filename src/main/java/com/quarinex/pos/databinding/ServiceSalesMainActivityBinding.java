/*
 * Exposes the five views of the service sales main activity layout as final fields: two
 * FrameLayout containers, a divider View, the root ConstraintLayout and a ToolBarView. No bindable
 * variables are declared, so a caller only inflates or binds the layout and then works with these
 * fields directly. Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.service_sales_main_activity. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.view.ToolBarView;

/**
 * 项目销售
 */
public abstract class ServiceSalesMainActivityBinding extends ViewDataBinding {
    /**
     * Non-null view references resolved once at construction; they stay valid for the lifetime of
     * this binding.
     */
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flPresetContainer;
    @NonNull
    public final View line;
    /**
     * Root view of the layout, supplied from slot 0 of the mapped array by the subclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ToolBarView vToolbar;

    /**
     * Parameter order is fixed and the subclass must pass the mapped views in exactly this order:
     * flContainer, flPresetContainer, line, rootLayout, vToolbar.
     */
    public ServiceSalesMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flContainer, FrameLayout flPresetContainer,
        View line, ConstraintLayout rootLayout,
        ToolBarView vToolbar) {
        // Local field count is passed through unchanged; the subclass passes 0 because nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.flPresetContainer = flPresetContainer;
        this.line = line;
        this.rootLayout = rootLayout;
        this.vToolbar = vToolbar;
    }

    @NonNull
    public static ServiceSalesMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true and a non-null root the inflated tree is added to root; otherwise
     * root only provides layout parameters.
     */
    @NonNull
    public static ServiceSalesMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The four-argument form does the actual inflation; the other inflate overloads funnel into it
     * or into the two-argument component form.
     */
    @Deprecated
    @NonNull
    public static ServiceSalesMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesMainActivityBinding>inflateInternal(inflater, R.layout.service_sales_main_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesMainActivityBinding>inflateInternal(inflater, R.layout.service_sales_main_activity, null, false, component);
    }

    /**
     * Attaches to an existing view from this layout without inflating.
     */
    public static ServiceSalesMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ServiceSalesMainActivityBinding)bind(component, view, R.layout.service_sales_main_activity);
    }
}

/*
 * Declares the bindable variables of the group-rules view layout, editable, vm, click and visible,
 * and the TextView that the layout exposes. It also provides static factories that inflate or bind
 * that layout. Getters return the stored fields, and the abstract setters are left to the concrete
 * subclass, which also marks the matching dirty bits. Every factory ends in ViewDataBinding with
 * R.layout.decoration_group_rules_view. The non-deprecated overloads supply DataBindingUtil's
 * default component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.view.GroupRulesViewClickProxy;

/**
 * Subclasses receive the mapped views and the count of observed local fields through the
 * constructor, and implement the four setters.
 */
public abstract class DecorationGroupRulesViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * These fields are written only by the subclass setters and read back by the getters. All are
     * nullable and start null until a setter runs.
     */
    @Bindable
    public Boolean mEditable;

    @Bindable
    public GroupBuyingViewModel mVm;

    @Bindable
    public GroupRulesViewClickProxy mClick;
    @Bindable
    public Boolean mVisible;

    /**
     * _localFieldCount is the number of observed slots the subclass will register. The textView
     * argument is the view mapped from the layout.
     */
    public DecorationGroupRulesViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    /**
     * Abstract so the subclass can store the value and set the dirty bit that triggers a rebind of
     * the dependent views.
     */
    public abstract void setEditable(@Nullable Boolean Editable);
    @Nullable
    public Boolean getEditable() {
        return mEditable;
    }
    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }
    public abstract void setVm(@Nullable GroupBuyingViewModel Vm);
    @Nullable
    public GroupBuyingViewModel getVm() {
        return mVm;
    }
    @Nullable
    public GroupRulesViewClickProxy getClick() {
        return mClick;
    }
    public abstract void setClick(@Nullable GroupRulesViewClickProxy Click);
    public abstract void setVisible(@Nullable Boolean Visible);
    @NonNull
    public static DecorationGroupRulesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated.  Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static DecorationGroupRulesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, attaching to
        // root only when attachToRoot is true.
        return ViewDataBinding.<DecorationGroupRulesViewBinding>inflateInternal(inflater, R.layout.decoration_group_rules_view, root, attachToRoot, component);
    }
    @NonNull
    public static DecorationGroupRulesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated.  Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static DecorationGroupRulesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return ViewDataBinding.<DecorationGroupRulesViewBinding>inflateInternal(inflater, R.layout.decoration_group_rules_view, null, false, component);
    }
    public static DecorationGroupRulesViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated.  Use {@link #bind(View)}
     */
    @Deprecated
    public static DecorationGroupRulesViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view was inflated from this same
        // layout.
        return (DecorationGroupRulesViewBinding)bind(component, view, R.layout.decoration_group_rules_view);
    }
}

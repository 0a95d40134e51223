/*
 * Declares the binding contract for the group-rules footer layout: one bindable click handler, an
 * abstract setter that a concrete subclass supplies, and static factories that either inflate
 * decoration_group_rules_footer_layout or attach to a view already inflated from it. Every inflate
 * and bind overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil's default component. As a result, the layout id is named only in the two
 * deprecated inflate overloads and the deprecated bind.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

public abstract class DecorationGroupRulesFooterLayoutBinding extends ViewDataBinding {

    /**
     * Holds whatever setClick stored, and the getter returns it unchanged, so it reads null until
     * a handler is bound.
     */
    @Bindable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler mClick;

    public DecorationGroupRulesFooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Left abstract so the concrete binding decides how storing a handler affects pending
     * bindings.
     */
    public abstract void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler click);

    @Nullable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static DecorationGroupRulesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: root is null and attachToRoot is false, so no parent layout
        // params are applied to the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DecorationGroupRulesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesFooterLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_footer_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesFooterLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_footer_layout, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from the footer layout instead of inflating a new one.
     */
    public static DecorationGroupRulesFooterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationGroupRulesFooterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DecorationGroupRulesFooterLayoutBinding)bind(component, view, R.layout.decoration_group_rules_footer_layout);
    }
}

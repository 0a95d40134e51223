/*
 * Declares the typed binding for the tool_view_collect_menu_edit_tips_layout layout, which carries
 * no bindable variables and exposes no child views as fields. Its static factories only choose a
 * component and a parent. The short overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the result to this type.
 */
package com.quarinex.module_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.module_tool.R;

public abstract class ToolViewCollectMenuEditTipsLayoutBinding extends ViewDataBinding {

    public ToolViewCollectMenuEditTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolViewCollectMenuEditTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolViewCollectMenuEditTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached. Use
        // the three-argument overload when parent layout params are needed.
        return (ToolViewCollectMenuEditTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_edit_tips_layout, null, false, component);
    }

    @NonNull
    public static ToolViewCollectMenuEditTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolViewCollectMenuEditTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolViewCollectMenuEditTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_edit_tips_layout, root, attachToRoot, component);
    }

    public static ToolViewCollectMenuEditTipsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolViewCollectMenuEditTipsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return (ToolViewCollectMenuEditTipsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.tool_view_collect_menu_edit_tips_layout);
    }
}

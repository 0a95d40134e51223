/*
 * Declares the typed binding for the tool_view_collect_menu_edit_limit_tips_layout layout. It
 * holds one bindable model field, vm, whose setter is left to a subclass. Every static factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so callers
 * receive whichever concrete binding the data binding library maps to the layout. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and hand off to the
 * deprecated overloads that take it explicitly.
 */
package com.quarinex.module_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.ToolsCollectMenuEditLimitTipsModel;

public abstract class ToolViewCollectMenuEditLimitTipsLayoutBinding extends ViewDataBinding {

    /**
     * The concrete binding reads this when it refreshes views. Assign it through setVm, because
     * writing the field directly raises no dirty flag and schedules no rebind.
     */
    @Bindable
    public ToolsCollectMenuEditLimitTipsModel vm;
    public ToolViewCollectMenuEditLimitTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable ToolsCollectMenuEditLimitTipsModel vm);

    @Nullable
    public ToolsCollectMenuEditLimitTipsModel getVm() {
        return vm;
    }

    @NonNull
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view has no parent
        // and no parent layout params are applied to it.
        return (ToolViewCollectMenuEditLimitTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_edit_limit_tips_layout, null, false, component);
    }
    @NonNull
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolViewCollectMenuEditLimitTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_edit_limit_tips_layout, root, attachToRoot, component);
    }
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolViewCollectMenuEditLimitTipsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolViewCollectMenuEditLimitTipsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.tool_view_collect_menu_edit_limit_tips_layout);
    }
}

/*
 * Declares the typed binding for the tool_view_collect_menu_title_layout layout, exposing its
 * title TextView and one bindable click-handler field whose setter a subclass supplies. The
 * concrete binding passes the title view in through the constructor after it has mapped the view
 * tree. The static factories reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and the short overloads fill in DataBindingUtil.getDefaultComponent() first.
 */
package com.quarinex.module_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.IntelligenceToolsFragment;

public abstract class ToolViewCollectMenuTitleLayoutBinding extends ViewDataBinding {

    /**
     * The concrete binding reads this at click time; set it through setClick so the change is
     * recorded and a rebind requested. A null handler makes title clicks do nothing.
     */
    @Bindable
    public IntelligenceToolsFragment.ToolsClickHandler click;
    @NonNull
    public final TextView title;
    public ToolViewCollectMenuTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and marked NonNull, so the caller must pass the TextView it found in the inflated
        // tree.
        this.title = title;
    }
    public abstract void setClick(@Nullable IntelligenceToolsFragment.ToolsClickHandler click);

    @Nullable
    public IntelligenceToolsFragment.ToolsClickHandler getClick() {
        return click;
    }

    @NonNull
    public static ToolViewCollectMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolViewCollectMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolViewCollectMenuTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_title_layout, null, false, component);
    }
    @NonNull
    public static ToolViewCollectMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolViewCollectMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolViewCollectMenuTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_view_collect_menu_title_layout, root, attachToRoot, component);
    }
    public static ToolViewCollectMenuTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolViewCollectMenuTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolViewCollectMenuTitleLayoutBinding) ViewDataBinding.bind(component, view, R.layout.tool_view_collect_menu_title_layout);
    }
}

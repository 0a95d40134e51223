/*
 * Abstract binding for R.layout.tool_view_all_menu_title_layout, which exposes no views and no
 * variables. Its static inflate and bind helpers create an instance through the data binding
 * library, and ToolViewAllMenuTitleLayoutBindingImpl is the concrete class this module's mapper
 * builds.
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

public abstract class ToolViewAllMenuTitleLayoutBinding extends ViewDataBinding {

  /**
   * There are no view fields to assign; _localFieldCount goes to the base class, and the subclass
   * passes 0.
   */
  public ToolViewAllMenuTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolViewAllMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolViewAllMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root is inflated detached.
    return (ToolViewAllMenuTitleLayoutBinding)ViewDataBinding.<ToolViewAllMenuTitleLayoutBinding>inflateInternal(inflater, R.layout.tool_view_all_menu_title_layout, null, false, component);
  }

  @NonNull
  public static ToolViewAllMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolViewAllMenuTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolViewAllMenuTitleLayoutBinding)ViewDataBinding.<ToolViewAllMenuTitleLayoutBinding>inflateInternal(inflater, R.layout.tool_view_all_menu_title_layout, root, attachToRoot, component);
  }

  /**
   * Binds an inflated view through the default component; with this module's mapper, the root tag
   * must be "layout/tool_view_all_menu_title_layout_0".
   */
  public static ToolViewAllMenuTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolViewAllMenuTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolViewAllMenuTitleLayoutBinding)bind(component, view, R.layout.tool_view_all_menu_title_layout);
  }
}

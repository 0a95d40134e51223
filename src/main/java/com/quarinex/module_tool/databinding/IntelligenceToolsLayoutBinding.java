/*
 * Abstract binding for R.layout.intelligence_tools_layout. It holds final references to fifteen
 * views of that layout and two bindable variables, a view model and a click handler. The static
 * inflate and bind helpers create an instance through the data binding library, and this module's
 * mapper builds the concrete IntelligenceToolsLayoutBindingImpl. The setters are left abstract so
 * that subclass can mark the matching views for rebinding.
 */
package com.quarinex.module_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.IntelligenceToolsFragment;
import com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel;
import com.quarinex.tool.view.LSB2BToolsTabLayout;

public abstract class IntelligenceToolsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView backTextImg;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFirstTitle;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlTabContainer;

  @NonNull
  public final RelativeLayout rlToolContent;

  @NonNull
  public final RecyclerView rvToolContent;

  @NonNull
  public final LSB2BToolsTabLayout tlLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShowRemoveBtn;

  /**
   * Current view model, null until setVm assigns it; getVm just returns this field.
   */
  @Bindable
  public IntelligenceToolsViewModel mVm;

  /**
   * Handler whose methods the subclass calls on clicks; while it is null, clicks on the bound
   * views do nothing.
   */
  @Bindable
  public IntelligenceToolsFragment.ToolsClickHandler mClick;

  /**
   * Parameter order matters: the subclass passes views out of its bindings array by index in
   * exactly this order. _localFieldCount sets how many observable slots the base class tracks.
   */
  public IntelligenceToolsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView backText, ImageView backTextImg, View line,
      LinearLayout llFirstTitle, LinearLayout llTabLayout, LinearLayout llTitle,
      RelativeLayout rlTabContainer, RelativeLayout rlToolContent, RecyclerView rvToolContent,
      LSB2BToolsTabLayout tlLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvRight, TextView tvShowRemoveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backText = backText;
    this.backTextImg = backTextImg;
    this.line = line;
    this.llFirstTitle = llFirstTitle;
    this.llTabLayout = llTabLayout;
    this.llTitle = llTitle;
    this.rlTabContainer = rlTabContainer;
    this.rlToolContent = rlToolContent;
    this.rvToolContent = rvToolContent;
    this.tlLayout = tlLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvRight = tvRight;
    this.tvShowRemoveBtn = tvShowRemoveBtn;
  }

  /**
   * Implementations store the value in mVm and schedule a rebind; writing mVm directly would skip
   * the rebind.
   */
  public abstract void setVm(@Nullable IntelligenceToolsViewModel vm);

  @Nullable
  public IntelligenceToolsViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable IntelligenceToolsFragment.ToolsClickHandler click);

  @Nullable
  public IntelligenceToolsFragment.ToolsClickHandler getClick() {
    return mClick;
  }

  /**
   * Convenience overload that uses the default binding component and no parent view.
   */
  @NonNull
  public static IntelligenceToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntelligenceToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // parent; the deprecated overloads take the binding component as a plain Object.
    return (IntelligenceToolsLayoutBinding)ViewDataBinding.<IntelligenceToolsLayoutBinding>inflateInternal(inflater, R.layout.intelligence_tools_layout, null, false, component);
  }

  @NonNull
  public static IntelligenceToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntelligenceToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IntelligenceToolsLayoutBinding)ViewDataBinding.<IntelligenceToolsLayoutBinding>inflateInternal(inflater, R.layout.intelligence_tools_layout, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view. With this module's mapper, the root tag must be
   * "layout/intelligence_tools_layout_0" or the call throws.
   */
  public static IntelligenceToolsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntelligenceToolsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IntelligenceToolsLayoutBinding)bind(component, view, R.layout.intelligence_tools_layout);
  }
}

/*
 * Declares the views and the two bindable variables of the order-success layout, along with the
 * static entry points that inflate that layout or bind an already inflated view.
 * SupplyChainCreateOrderSuccessLayoutBindingImpl supplies setClick and setVm, which store into
 * clickProxy and viewModel. The getters here only return those fields.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.activity.SupplyChainCreateOrderSuccessActivity;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreateOrderSuccessViewModel;

public abstract class SupplyChainCreateOrderSuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  @Bindable
  public SupplyChainCreateOrderSuccessActivity.ActionHandler clickProxy;

  @Bindable
  public SupplyChainCreateOrderSuccessViewModel viewModel;

  /**
   * Receives views already pulled out of the layout; _localFieldCount is the number of observable
   * registrations the subclass uses.
   */
  public SupplyChainCreateOrderSuccessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout titleLayout, ImageView iconImage, TitleBarLayout titleBar,
      TextView backButton, TextView messageText, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.iconImage = iconImage;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  public abstract void setClick(@Nullable SupplyChainCreateOrderSuccessActivity.ActionHandler click);

  @Nullable
  public SupplyChainCreateOrderSuccessActivity.ActionHandler getClick() {
    return clickProxy;
  }

  public abstract void setVm(@Nullable SupplyChainCreateOrderSuccessViewModel vm);

  @Nullable
  public SupplyChainCreateOrderSuccessViewModel getVm() {
    return viewModel;
  }

  @NonNull
  public static SupplyChainCreateOrderSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupplyChainCreateOrderSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyChainCreateOrderSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates supply_chain_create_order_success_layout and returns the binding
    // class matched to that layout.
    return ViewDataBinding.<SupplyChainCreateOrderSuccessLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_create_order_success_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SupplyChainCreateOrderSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root is not attached to anything.
    return ViewDataBinding.<SupplyChainCreateOrderSuccessLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_create_order_success_layout, null, false, bindingComponent);
  }

  public static SupplyChainCreateOrderSuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplyChainCreateOrderSuccessLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Builds the binding for an existing view of this layout and casts the base-class result to
    // this type.
    return (SupplyChainCreateOrderSuccessLayoutBinding)bind(bindingComponent, view, R.layout.supply_chain_create_order_success_layout);
  }
}

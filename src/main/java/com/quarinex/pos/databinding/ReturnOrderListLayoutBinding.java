/*
 * Declares the abstract binding for the return_order_list_layout screen. It holds typed references
 * to the list, title bar, action text and two frame layouts, plus the bindable
 * ReturnOrderListViewModel and ReturnOrderListActivity.ItemActionHandler that the concrete
 * subclass observes and binds. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the same layout resource, and bind wraps an already inflated root, so each route yields the
 * binding for this layout.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnOrderListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ReturnOrderListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final FrameLayout flTitleLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView textAction;

  /**
   * Screen model. The subclass reads and observes its title, list data and list-changed signal
   * only after setVm requests a rebind.
   */
  @Bindable
  public ReturnOrderListViewModel mVm;

  /**
   * This is the same handler type the row binding uses; here only submitReturn is called, when
   * textAction is tapped.
   */
  @Bindable
  public ReturnOrderListActivity.ItemActionHandler mClick;

  /**
   * The subclass passes 3 as _localFieldCount, one slot for each observed member of the view
   * model.
   */
  public ReturnOrderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBSRecyclerView2 recyclerView, FrameLayout confirmLayout, FrameLayout flTitleLayout,
      TitleBarLayout titleBar, TextView textAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.confirmLayout = confirmLayout;
    this.flTitleLayout = flTitleLayout;
    this.titleBar = titleBar;
    this.textAction = textAction;
  }

  public abstract void setVm(@Nullable ReturnOrderListViewModel vm);

  @Nullable
  public ReturnOrderListViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ReturnOrderListActivity.ItemActionHandler click);

  @Nullable
  public ReturnOrderListActivity.ItemActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ReturnOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, the usual choice when no custom component is
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReturnOrderListLayoutBinding>inflateInternal(inflater, R.layout.return_order_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReturnOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached; the caller
    // must add it to a container.
    return ViewDataBinding.<ReturnOrderListLayoutBinding>inflateInternal(inflater, R.layout.return_order_list_layout, null, false, component);
  }

  public static ReturnOrderListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnOrderListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a return_order_list_layout inflation for this cast to hold.
    return (ReturnOrderListLayoutBinding)bind(component, view, R.layout.return_order_list_layout);
  }
}

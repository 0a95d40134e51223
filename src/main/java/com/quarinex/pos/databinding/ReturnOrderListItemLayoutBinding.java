/*
 * Declares the abstract binding for the return_order_list_item_layout row. It holds typed
 * references to five views of that layout and two bindable variables, a PosUserOrder and a
 * ReturnOrderListActivity.ItemActionHandler, whose setters the concrete subclass implements. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout resource, and bind
 * wraps an already inflated view.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.model.PosUserOrder;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;

public abstract class ReturnOrderListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Row model read by the subclass's executeBindings. Set it through setVm so the change is
   * registered and a rebind is requested; assigning this field directly schedules nothing.
   */
  @Bindable
  public PosUserOrder mVm;

  /**
   * Handler called when the row's clickable areas are tapped. It is read at tap time, so it may
   * stay null until setClick is called.
   */
  @Bindable
  public ReturnOrderListActivity.ItemActionHandler mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The views arrive
   * already resolved from the inflated hierarchy.
   */
  public ReturnOrderListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, View line, LinearLayout llHeader, LinearLayout llBody,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.line = line;
    this.llHeader = llHeader;
    this.llBody = llBody;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable PosUserOrder vm);

  @Nullable
  public PosUserOrder getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ReturnOrderListActivity.ItemActionHandler click);

  @Nullable
  public ReturnOrderListActivity.ItemActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ReturnOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is the overload to use when no custom component
    // is installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReturnOrderListItemLayoutBinding>inflateInternal(inflater, R.layout.return_order_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReturnOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent and attachToRoot false, the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<ReturnOrderListItemLayoutBinding>inflateInternal(inflater, R.layout.return_order_list_item_layout, null, false, component);
  }

  public static ReturnOrderListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnOrderListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a return_order_list_item_layout inflation for this cast to
    // hold.
    return (ReturnOrderListItemLayoutBinding)bind(component, view, R.layout.return_order_list_item_layout);
  }
}

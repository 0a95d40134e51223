/*
 * Abstract binding for the return_order_list_item_goods_item_layout layout. It carries no view
 * fields, only two bindable variables: an item action handler and the AfterSaleProductInfo shown
 * in the row. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout's resource id, using DataBindingUtil's default component when none is passed.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;

/**
 * Declares no view fields, so callers reach the row's views only through getRoot().
 */
public abstract class ReturnOrderListItemGoodsItemLayoutBinding extends ViewDataBinding {
  @Bindable
  public ReturnOrderListActivity.ItemActionHandler mClick;

  /**
   * The product row as last passed to setVm; null until set.
   */
  @Bindable
  public AfterSaleProductInfo mVm;

  /**
   * _localFieldCount sizes the base class's observed-field table;
   * ReturnOrderListItemGoodsItemLayoutBindingImpl passes 1.
   */
  public ReturnOrderListItemGoodsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Storage is left to subclasses; ReturnOrderListItemGoodsItemLayoutBindingImpl only records the
   * handler.
   */
  public abstract void setClick(@Nullable ReturnOrderListActivity.ItemActionHandler click);

  @Nullable
  public ReturnOrderListActivity.ItemActionHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable AfterSaleProductInfo vm);

  @Nullable
  public AfterSaleProductInfo getVm() {
    return mVm;
  }

  @NonNull
  public static ReturnOrderListItemGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReturnOrderListItemGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must add the returned root to a hierarchy
    // itself.
    return (ReturnOrderListItemGoodsItemLayoutBinding)inflateInternal(inflater, R.layout.return_order_list_item_goods_item_layout, null, false, component);
  }

  @NonNull
  public static ReturnOrderListItemGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReturnOrderListItemGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReturnOrderListItemGoodsItemLayoutBinding)inflateInternal(inflater, R.layout.return_order_list_item_goods_item_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ReturnOrderListItemGoodsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ReturnOrderListItemGoodsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReturnOrderListItemGoodsItemLayoutBinding)bind(component, view, R.layout.return_order_list_item_goods_item_layout);
  }
}

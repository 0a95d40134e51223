/*
 * Declares the binding for supply_chain_shop_cart_item_lose_title_layout. It holds one TextView,
 * the vm variable stored in supplierInfo, and static factories that either inflate the layout or
 * wrap a view already inflated from it. setVm is abstract, and getVm returns supplierInfo.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;

public abstract class SupplyChainShopCartItemLoseTitleLayoutBinding extends ViewDataBinding {

  /**
   * Filled from bindings slot 1, which the subclass maps from the id
   * tv_clear_lose_efficacy_product.
   */
  @NonNull public final TextView clearLoseEfficacyView;
  @Bindable public SupplyChainCartSupplierInfo supplierInfo;

  public SupplyChainShopCartItemLoseTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearLoseEfficacyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearLoseEfficacyView = clearLoseEfficacyView;
  }

  public abstract void setVm(@Nullable SupplyChainCartSupplierInfo vm);

  @Nullable
  public SupplyChainCartSupplierInfo getVm() {
    return supplierInfo;
  }

  @NonNull
  public static SupplyChainShopCartItemLoseTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with the default DataBindingComponent and no parent, through the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupplyChainShopCartItemLoseTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, but uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartItemLoseTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout into root (attaching only if attachToRoot is true) and
    // builds the binding for it.
    return ViewDataBinding.<SupplyChainShopCartItemLoseTitleLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_shop_cart_item_lose_title_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartItemLoseTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SupplyChainShopCartItemLoseTitleLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_shop_cart_item_lose_title_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static SupplyChainShopCartItemLoseTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplyChainShopCartItemLoseTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view must come from
    // supply_chain_shop_cart_item_lose_title_layout.
    return (SupplyChainShopCartItemLoseTitleLayoutBinding)bind(component, view, R.layout.supply_chain_shop_cart_item_lose_title_layout);
  }
}

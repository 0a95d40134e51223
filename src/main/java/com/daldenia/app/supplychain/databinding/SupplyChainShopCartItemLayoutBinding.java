/*
 * Declares the views and the two bindable variables of the supplier header row in the shop cart.
 * It also provides static factories that either inflate supply_chain_shop_cart_item_layout or wrap
 * a view already inflated from it, and return the generated subclass. The vm variable is stored in
 * the field supplierInfo, so setVm and getVm go through that field. pageVm holds the page's view
 * model. The setters are abstract so that the subclass can register observers and mark views dirty
 * when a value arrives.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;

public abstract class SupplyChainShopCartItemLayoutBinding extends ViewDataBinding {

  @NonNull public final ImageView statusIcon;
  @NonNull public final TextView remainAmountLabel;
  @NonNull public final Guideline leftIconGuideline;
  @NonNull public final XLinearLayout productListLayout;
  @NonNull public final Guideline titleBottomGuideline;
  @NonNull public final ConstraintLayout titleRightLayout;
  @NonNull public final TextView remainAmountView;
  @NonNull public final TextView soldOutView;
  @NonNull public final TextView restrictedView;
  @NonNull public final TextView supplierNameView;
  /**
   * This field holds the value passed to setVm; getVm returns it.
   */
  @Bindable public SupplyChainCartSupplierInfo supplierInfo;

  @Bindable public SupplyChainShopCartViewModel pageVm;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The views arrive already
   * cast from the bindings array.
   */
  public SupplyChainShopCartItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView statusIcon, TextView remainAmountLabel,
      Guideline leftIconGuideline, XLinearLayout productListLayout, Guideline titleBottomGuideline,
      ConstraintLayout titleRightLayout, TextView remainAmountView, TextView soldOutView,
      TextView restrictedView, TextView supplierNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.remainAmountLabel = remainAmountLabel;
    this.leftIconGuideline = leftIconGuideline;
    this.productListLayout = productListLayout;
    this.titleBottomGuideline = titleBottomGuideline;
    this.titleRightLayout = titleRightLayout;
    this.remainAmountView = remainAmountView;
    this.soldOutView = soldOutView;
    this.restrictedView = restrictedView;
    this.supplierNameView = supplierNameView;
  }

  public abstract void setVm(@Nullable SupplyChainCartSupplierInfo vm);

  @Nullable
  public SupplyChainCartSupplierInfo getVm() {
    return supplierInfo;
  }

  public abstract void setPageVm(@Nullable SupplyChainShopCartViewModel pageVm);

  @Nullable
  public SupplyChainShopCartViewModel getPageVm() {
    return pageVm;
  }

  @NonNull
  public static SupplyChainShopCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupplyChainShopCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, but uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root (attaching only if attachToRoot is true) and
    // builds the binding for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.supply_chain_shop_cart_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached.
    return ViewDataBinding.<SupplyChainShopCartItemLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_shop_cart_item_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static SupplyChainShopCartItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplyChainShopCartItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view must come from
    // supply_chain_shop_cart_item_layout.
    return (SupplyChainShopCartItemLayoutBinding)bind(component, view, R.layout.supply_chain_shop_cart_item_layout);
  }
}

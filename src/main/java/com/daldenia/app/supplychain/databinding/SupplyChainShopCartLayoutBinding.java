/*
 * Declares the typed handle for the shopping-cart layout: nine view references that a subclass
 * receives through its constructor, three bindable variables (selection click actions, a home view
 * model and a cart view model) and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the cart layout resource, and bind attaches to a view that
 * is already inflated. The concrete subclass supplies the views and implements the three abstract
 * setters, while the getters here just return the stored fields.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

/**
 * Abstract so that the setters, which must also mark state dirty and schedule a rebind, can live
 * in the subclass; the view fields are final and set once.
 */
public abstract class SupplyChainShopCartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final ConstraintLayout cartBottomLayout;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView selectAllEditView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView totalMoneyView;

  @NonNull
  public final TextView settleView;

  /**
   * Holds the click actions last passed to setClick; getClick returns it, and the subclass reads
   * it when a click arrives.
   */
  @Bindable
  public SupplyChainShopCartFragment.SelectionActions mClick;

  @Bindable
  public SupplyChainHomeViewModel mParentVm;

  @Bindable
  public SupplyChainShopCartViewModel mVm;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sizes its table of observed fields;
   * each view argument is stored as is in the matching final field.
   */
  public SupplyChainShopCartLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView, ConstraintLayout cartBottomLayout,
      FrameLayout titleFrame, TitleBarLayout titleBar, TextView selectAllEditView,
      TextView confirmView, TextView deleteView, TextView totalMoneyView, TextView settleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.cartBottomLayout = cartBottomLayout;
    this.titleFrame = titleFrame;
    this.titleBar = titleBar;
    this.selectAllEditView = selectAllEditView;
    this.confirmView = confirmView;
    this.deleteView = deleteView;
    this.totalMoneyView = totalMoneyView;
    this.settleView = settleView;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted, and then clicks reach
   * no receiver.
   */
  public abstract void setClick(@Nullable SupplyChainShopCartFragment.SelectionActions click);

  @Nullable
  public SupplyChainShopCartFragment.SelectionActions getClick() {
    return mClick;
  }

  public abstract void setParentVm(@Nullable SupplyChainHomeViewModel parentVm);

  @Nullable
  public SupplyChainHomeViewModel getParentVm() {
    return mParentVm;
  }

  public abstract void setVm(@Nullable SupplyChainShopCartViewModel vm);

  @Nullable
  public SupplyChainShopCartViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SupplyChainShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent; the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied, and the
    // caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.supply_chain_shop_cart_layout, null, false, component);
  }

  @NonNull
  public static SupplyChainShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupplyChainShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupplyChainShopCartLayoutBinding>inflateInternal(inflater, R.layout.supply_chain_shop_cart_layout, root, attachToRoot, component);
  }

  public static SupplyChainShopCartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplyChainShopCartLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from the cart layout; the cast relies on that layout id
    // mapping to this binding type.
    return (SupplyChainShopCartLayoutBinding)bind(component, view, R.layout.supply_chain_shop_cart_layout);
  }
}

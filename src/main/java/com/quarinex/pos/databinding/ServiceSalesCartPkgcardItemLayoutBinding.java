/*
 * Declares the binding for a package-card cart row. It holds ten views, three bindable variables
 * (vm, isLast, click) and the static inflate and bind factories. The setters are abstract, so a
 * subclass decides how a change marks the row dirty, while the getters here just return the stored
 * fields. Every factory resolves to the service_sales_cart_pkgcard_item_layout layout and uses the
 * default binding component when none is given.
 */
package com.quarinex.pos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.app.poster.ui.view.NoPaddingTextView;
import com.daldenia.app.pos.service.model.StkListItem;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;

public abstract class ServiceSalesCartPkgcardItemLayoutBinding extends ViewDataBinding {

  // bind
  @NonNull
  public final LinearLayout glContent;
  @NonNull
  public final ImageView ivIsCx;
  @NonNull
  public final LinearLayout llShowEdit;
  @NonNull
  public final TypeFaceTextView tvSalePrice;
  @NonNull
  public final TypeFaceTextView tvRebate;
  @NonNull
  public final TypeFaceTextView tvQuantity;
  @NonNull
  public final TypeFaceTextView tvLineAmount;
  @NonNull
  public final NoPaddingTextView tvRebateTag;
  /**
   * The subclass fills this from the id-only slot of tv_price_u, and its bindings never write text
   * to it.
   */
  @NonNull
  public final NoPaddingTextView tvPayAmount;
  @NonNull
  public final TagTextView tvTag;
  // variables
  @Bindable
  public StkListItem mVm;
  /**
   * Kept as a Boolean object so it can be unset; the subclass unboxes null as false.
   */
  @Bindable
  public Boolean mIsLast;
  @Bindable
  public ServiceSalesCartFragment.CartItemActions mClick;

  /**
   * The subclass passes the views in exactly this order; the local field count is passed to the
   * superclass, and the subclass gives 0.
   */
  public ServiceSalesCartPkgcardItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout glContent, ImageView ivIsCx, LinearLayout llShowEdit
        , TypeFaceTextView tvSalePrice, TypeFaceTextView tvRebate, TypeFaceTextView tvQuantity
        , TypeFaceTextView tvLineAmount, NoPaddingTextView tvRebateTag, NoPaddingTextView tvPayAmount
        , TagTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glContent = glContent;
    this.ivIsCx = ivIsCx;
    this.llShowEdit = llShowEdit;
    this.tvSalePrice = tvSalePrice;
    this.tvRebate = tvRebate;
    this.tvQuantity = tvQuantity;
    this.tvLineAmount = tvLineAmount;
    this.tvRebateTag = tvRebateTag;
    this.tvPayAmount = tvPayAmount;
    this.tvTag = tvTag;
  }
  /**
   * The subclass implements each setter by storing the value, marking its dirty bit and requesting
   * a rebind.
   */
  public abstract void setVm(@Nullable StkListItem Vm);
  @Nullable
  public StkListItem getVm() {
    return mVm;
  }
  public abstract void setIsLast(@Nullable Boolean IsLast);
  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }
  public abstract void setClick(@Nullable ServiceSalesCartFragment.CartItemActions Click);
  @Nullable
  public ServiceSalesCartFragment.CartItemActions getClick() {
    return mClick;
  }
  @NonNull
  public static ServiceSalesCartPkgcardItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ServiceSalesCartPkgcardItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding created for it.
    return androidx.databinding.ViewDataBinding.<ServiceSalesCartPkgcardItemLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.service_sales_cart_pkgcard_item_layout, root, attachToRoot, component);
  }
  @NonNull
  public static ServiceSalesCartPkgcardItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ServiceSalesCartPkgcardItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // With no parent the new view hierarchy is returned unattached.
    return androidx.databinding.ViewDataBinding.<ServiceSalesCartPkgcardItemLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.service_sales_cart_pkgcard_item_layout, null, false, component);
  }
  public static ServiceSalesCartPkgcardItemLayoutBinding bind(@NonNull android.view.View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ServiceSalesCartPkgcardItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The cast relies on view having been inflated from this layout.
    return (ServiceSalesCartPkgcardItemLayoutBinding)bind(component, view, com.quarinex.pos.R.layout.service_sales_cart_pkgcard_item_layout);
  }
}

/*
 * Exposes the views of the activity_cms_template_31202_item_layout2 layout: a price guideline, the
 * product image, a title and two price texts. Alongside them it keeps the click handler, pool and
 * product variables that drive those views. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id and casts the result to this type. A
 * subclass implements the abstract setters, and the getters return what those setters last stored.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

public abstract class ActivityCmsTemplate31202ItemLayout2Binding extends ViewDataBinding {
  /**
   * Layout guideline the other views position against. No variable writes to it.
   */
  @NonNull
  public final Guideline priceGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView originalPrice;

  /**
   * Stored by setClick and consulted when the card body is clicked, not during binding.
   */
  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  /**
   * Pool whose corner string fills the corner image.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool mPoolVm;

  /**
   * Product whose fields fill the image, title, prices and badge visibility, and whose sku id is
   * used on click.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product mVm;

  /**
   * Receives views already found in the hierarchy and forwards the local field count to
   * ViewDataBinding.
   */
  public ActivityCmsTemplate31202ItemLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline priceGuideline, ImageView image, TextView title,
      TextView price, TextView originalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceGuideline = priceGuideline;
    this.image = image;
    this.title = title;
    this.price = price;
    this.originalPrice = originalPrice;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind.
   */
  public abstract void setClick(
      @Nullable Cms4View31202.CmsClickHandler click);

  @Nullable
  public Cms4View31202.CmsClickHandler getClick() {
    return mClick;
  }

  public abstract void setPoolVm(
      @Nullable Cms4Model31202.Model31202Data.Model31202Pool poolVm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool getPoolVm() {
    return mPoolVm;
  }

  /**
   * Implementations store the product and schedule a rebind of every product-driven view.
   */
  public abstract void setVm(
      @Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the caller must attach the
    // returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout2Binding)inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout2, null, false, bindingComponent);
  }

  /**
   * Binds to a hierarchy that is already inflated instead of creating one.
   */
  public static ActivityCmsTemplate31202ItemLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  public static ActivityCmsTemplate31202ItemLayout2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout2Binding)bind(bindingComponent, view, R.layout.activity_cms_template_31202_item_layout2);
  }

  /**
   * Passes root and attachToRoot to the inflater unchanged. When attachToRoot is true, the root is
   * already inside root on return.
   */
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout2Binding)inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout2, root, attachToRoot, bindingComponent);
  }
}

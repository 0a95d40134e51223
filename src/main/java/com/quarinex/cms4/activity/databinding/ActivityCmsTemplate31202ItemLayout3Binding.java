/*
 * Gives typed access to the views of the activity_cms_template_31202_item_layout3 layout: a price
 * guideline, an image, a title and two price texts. It also holds the bindable click handler, pool
 * and product that feed those views. All inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id and cast the result to this type. A
 * subclass provides the abstract setters, and each getter returns the field its setter last wrote.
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

public abstract class ActivityCmsTemplate31202ItemLayout3Binding extends ViewDataBinding {
  /**
   * Guideline that other views are positioned against. No variable writes to it.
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
   * Handler stored by setClick.
   */
  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  /**
   * Pool variable, exposed through getPoolVm.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool mPoolVm;

  /**
   * Product variable, exposed through getVm.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product mVm;

  /**
   * Takes views already located in the inflated hierarchy and hands the local field count to
   * ViewDataBinding unchanged.
   */
  public ActivityCmsTemplate31202ItemLayout3Binding(Object _bindingComponent, View _root,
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
   * Implementations store the handler and are expected to schedule a rebind.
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
   * Implementations store the product and are expected to schedule a rebind.
   */
  public abstract void setVm(
      @Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the caller must add the returned
    // root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout3Binding)inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout3, null, false, bindingComponent);
  }

  /**
   * Binds to a hierarchy that is already inflated rather than inflating a new one.
   */
  public static ActivityCmsTemplate31202ItemLayout3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  public static ActivityCmsTemplate31202ItemLayout3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout3Binding)bind(bindingComponent, view, R.layout.activity_cms_template_31202_item_layout3);
  }

  /**
   * Forwards root and attachToRoot to the inflater. When attachToRoot is true, the new root is
   * already a child of root on return.
   */
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives a DataBindingComponent. Use DataBindingUtil#getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31202ItemLayout3Binding)inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout3, root, attachToRoot, bindingComponent);
  }
}

/*
 * Declares the five view fields and three bindable values for the layout
 * activity_cms_template_31202_item_layout5, together with its static factory methods. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with that layout id, and bind reaches
 * ViewDataBinding.bind; both cast the result to this type. A subclass implements setVm, setPoolVm
 * and setClick, which fill mVm, mPoolVm and mClick and schedule a rebind. The getters return those
 * fields unchanged, which is null before the setters run.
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

public abstract class ActivityCmsTemplate31202ItemLayout5Binding extends ViewDataBinding {
  /**
   * Filled from slot 8, the one view the subclass finds by the id gl_price_bottom; no binding step
   * sets anything on it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Gets vm's skuPicUrl through BindingAdapters.loadPicture.
   */
  @NonNull
  public final ImageView skuPicView;

  @NonNull
  public final TextView skuTitleText;

  @NonNull
  public final TextView distPriceText;

  /**
   * Gets vm's showDistOriginPrice through bindOriginPrice.
   */
  @NonNull
  public final TextView originPriceText;

  /**
   * The subclass's executeBindings and click callback read this field directly; set it through
   * setVm so that a rebind is scheduled.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product mVm;

  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool mPoolVm;

  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  public ActivityCmsTemplate31202ItemLayout5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView skuPicView, TextView skuTitleText,
      TextView distPriceText, TextView originPriceText) {
    // The subclass passes 0 as _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.skuPicView = skuPicView;
    this.skuTitleText = skuTitleText;
    this.distPriceText = distPriceText;
    this.originPriceText = originPriceText;
  }

  public abstract void setVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product getVm() {
    return mVm;
  }

  public abstract void setPoolVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool poolVm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool getPoolVm() {
    return mPoolVm;
  }

  public abstract void setClick(@Nullable Cms4View31202.CmsClickHandler click);

  @Nullable
  public Cms4View31202.CmsClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to inflation with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast is valid because the layout id passed here belongs to this binding class.
    return (ActivityCmsTemplate31202ItemLayout5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCmsTemplate31202ItemLayout5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout5, null, false, component);
  }

  public static ActivityCmsTemplate31202ItemLayout5Binding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated layout5.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31202ItemLayout5Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCmsTemplate31202ItemLayout5Binding)bind(component, view, R.layout.activity_cms_template_31202_item_layout5);
  }
}

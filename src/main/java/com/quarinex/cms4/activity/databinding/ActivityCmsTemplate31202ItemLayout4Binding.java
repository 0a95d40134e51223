/*
 * Declares the view fields and bindable values for the layout
 * activity_cms_template_31202_item_layout4, plus the static ways to create its binding. The
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with that layout id,
 * and cast the result to this type. A subclass supplies setPoolVm, setVm and setClick, which fill
 * mPoolVm, mVm and mClick. The getters return those fields as they are, which is null until the
 * matching setter has run.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

public abstract class ActivityCmsTemplate31202ItemLayout4Binding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 1 and loads vm's skuPicUrl into it; the corner image itself
   * goes to a different view.
   */
  @NonNull
  public final ImageView cornerImage;

  /**
   * Receives vm's distPrice through BindingAdapters.bindPrice.
   */
  @NonNull
  public final TextView priceText;

  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool mPoolVm;

  /**
   * Assign through setVm rather than directly, because only the setter marks the dirty bit and
   * schedules a rebind.
   */
  @Bindable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product mVm;

  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  public ActivityCmsTemplate31202ItemLayout4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cornerImage, TextView priceText) {
    // _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerImage = cornerImage;
    this.priceText = priceText;
  }

  public abstract void setPoolVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool poolVm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool getPoolVm() {
    return mPoolVm;
  }

  public abstract void setVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm);

  @Nullable
  public Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable Cms4View31202.CmsClickHandler click);

  @Nullable
  public Cms4View31202.CmsClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the overload it calls inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31202ItemLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because the layout id passed here is the one bound to this class.
    return (ActivityCmsTemplate31202ItemLayout4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202ItemLayout4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCmsTemplate31202ItemLayout4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31202_item_layout4, null, false, component);
  }

  /**
   * The view is expected to be the root of an already-inflated layout4.
   */
  public static ActivityCmsTemplate31202ItemLayout4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31202ItemLayout4Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCmsTemplate31202ItemLayout4Binding)bind(component, view, R.layout.activity_cms_template_31202_item_layout4);
  }
}

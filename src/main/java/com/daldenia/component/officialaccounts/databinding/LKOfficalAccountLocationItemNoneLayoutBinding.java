/*
 * Declares the typed holder for the "none" variant of the location item. Only the root
 * ConstraintLayout is exposed as a field, with a selection flag and a location point as bindable
 * variables. Setters are abstract and are supplied by the Impl subclass; getters read the public
 * m-fields. inflate overloads inflate R.layout.l_k_offical_account_location_item_none_layout,
 * using DataBindingUtil's default component when none is given, and bind wraps a view already
 * inflated from that layout.
 */
package com.daldenia.component.officialaccounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.officialaccounts.R;

public abstract class LKOfficalAccountLocationItemNoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A null value is read as false when the implementation unboxes it.
   */
  @Bindable
  public Boolean mIsSelected;

  @Bindable
  public AppLocationPoiInfo mVm;

  /**
   * Only the root view is passed up; the image inside it is held by the implementation alone.
   */
  public LKOfficalAccountLocationItemNoneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setVm(@Nullable AppLocationPoiInfo vm);

  @Nullable
  public AppLocationPoiInfo getVm() {
    return mVm;
  }

  @NonNull
  public static LKOfficalAccountLocationItemNoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationItemNoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LKOfficalAccountLocationItemNoneLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_item_none_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LKOfficalAccountLocationItemNoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationItemNoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<LKOfficalAccountLocationItemNoneLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_item_none_layout, null, false, component);
  }

  public static LKOfficalAccountLocationItemNoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LKOfficalAccountLocationItemNoneLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LKOfficalAccountLocationItemNoneLayoutBinding)bind(component, view, R.layout.l_k_offical_account_location_item_none_layout);
  }
}

/*
 * Declares the typed holder for the location item layout: the root ConstraintLayout and the title
 * and address TextViews as fields, plus three bindable variables (a selection flag, a full-address
 * flag and a location point). Setters are abstract and are supplied by the Impl subclass, which
 * stores the value and schedules a rebind; getters just read the public m-fields. Callers get an
 * instance from inflate, which inflates R.layout.l_k_offical_account_location_item_layout, or from
 * bind, which wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.daldenia.component.officialaccounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.officialaccounts.R;

public abstract class LKOfficalAccountLocationItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Nullable boxed flag; the implementation unboxes null to false before using it.
   */
  @Bindable
  public Boolean mIsSelected;

  @Bindable
  public Boolean mIsShowFullAddress;

  /**
   * Source of the title and address texts; a null value leaves both texts null in the
   * implementation.
   */
  @Bindable
  public AppLocationPoiInfo mVm;

  /**
   * Views arrive already located in the inflated hierarchy. The order is root, address, title, and
   * the implementation's argument order must match it.
   */
  public LKOfficalAccountLocationItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView addressText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.addressText = addressText;
    this.titleText = titleText;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsShowFullAddress(@Nullable Boolean isShowFullAddress);

  @Nullable
  public Boolean getIsShowFullAddress() {
    return mIsShowFullAddress;
  }

  public abstract void setVm(@Nullable AppLocationPoiInfo vm);

  @Nullable
  public AppLocationPoiInfo getVm() {
    return mVm;
  }

  @NonNull
  public static LKOfficalAccountLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LKOfficalAccountLocationItemLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LKOfficalAccountLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LKOfficalAccountLocationItemLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_item_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static LKOfficalAccountLocationItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LKOfficalAccountLocationItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LKOfficalAccountLocationItemLayoutBinding)bind(component, view, R.layout.l_k_offical_account_location_item_layout);
  }
}

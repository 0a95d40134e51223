/*
 * Typed binding for the app_cms_item_layout layout, exposing its TextView and a String variable
 * vm. Every static inflate and bind overload ends in a ViewDataBinding call with that layout id
 * and casts the result; setVm is left to the subclass, which stores the value and schedules a
 * rebind.
 */
package com.quarinex.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.template.R;

public abstract class AppCmsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Holds the last value passed to setVm; the subclass's executeBindings reads it when pushing
   * text.
   */
  @Bindable
  public String mVm;

  public AppCmsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setVm(@Nullable String vm);

  @Nullable
  public String getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload below.
   */
  @NonNull
  public static AppCmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppCmsItemLayoutBinding>inflateInternal(inflater, R.layout.app_cms_item_layout, root, attachToRoot, component);
  }

  /**
   * With no parent the view is inflated detached: root null and attachToRoot false.
   */
  @NonNull
  public static AppCmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppCmsItemLayoutBinding>inflateInternal(inflater, R.layout.app_cms_item_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the result of ViewDataBinding.bind for this layout id
   * is cast to this type.
   */
  public static AppCmsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCmsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppCmsItemLayoutBinding)bind(component, view, R.layout.app_cms_item_layout);
  }
}

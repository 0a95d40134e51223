/*
 * Abstract binding for the item layout. It exposes one TextView and a String variable, vm. The
 * static inflate and bind factories go through ViewDataBinding with
 * R.layout.intelligence_home_item_layout, so the object returned is the binding registered for
 * that layout. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.quarinex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.home.R;

public abstract class IntelligenceHomeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Holds the string shown in textView. Only the subclass setter also marks the binding dirty.
   */
  @Bindable
  public String mVm;

  /**
   * The subclass supplies textView from slot 1 of its bindings array.
   */
  public IntelligenceHomeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Implementations are expected to schedule the text refresh.
   */
  public abstract void setVm(@Nullable String vm);

  @Nullable
  public String getVm() {
    return mVm;
  }

  @NonNull
  public static IntelligenceHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntelligenceHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<IntelligenceHomeItemLayoutBinding>inflateInternal(inflater, R.layout.intelligence_home_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntelligenceHomeItemLayoutBinding>inflateInternal(inflater, R.layout.intelligence_home_item_layout, null, false, component);
  }

  public static IntelligenceHomeItemLayoutBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntelligenceHomeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from intelligence_home_item_layout.
    return (IntelligenceHomeItemLayoutBinding)bind(component, view, R.layout.intelligence_home_item_layout);
  }
}

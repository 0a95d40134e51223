/*
 * Declares the typed handle for the layout
 * decoration_yingxiao_item_uneditable_more_unrequired_databinding. It holds the frame, label and
 * input views, five @Bindable values, and static factories that either inflate the layout or
 * attach to an existing view. The setters are abstract, so the subclass decides which values reach
 * the views, and the getters return the stored fields. Each factory without a component argument
 * passes DataBindingUtil.getDefaultComponent(). Every path ends in ViewDataBinding.inflateInternal
 * or bind with this layout's resource id, and the result is cast to this type.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

public abstract class DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView inputView;

  @Bindable
  public String mUnitText;

  @Bindable
  public String mInputTextHint;

  @Bindable
  public String mLabelText;

  @Bindable
  public String mInputText;

  /**
   * Boxed and nullable, so getVisible returns null until a value is set.
   */
  @Bindable
  public Boolean mVisible;

  /**
   * Receives views the subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding, where it sizes the tracking of observable fields.
   */
  public DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FrameLayout frameLayout, TextView labelView,
      TextView inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.labelView = labelView;
    this.inputView = inputView;
  }

  public abstract void setUnitText(@Nullable String unitText);

  @Nullable
  public String getUnitText() {
    return mUnitText;
  }

  public abstract void setInputTextHint(@Nullable String inputTextHint);

  @Nullable
  public String getInputTextHint() {
    return mInputTextHint;
  }

  public abstract void setLabelText(@Nullable String labelText);

  @Nullable
  public String getLabelText() {
    return mLabelText;
  }

  public abstract void setInputText(@Nullable String inputText);

  @Nullable
  public String getInputText() {
    return mInputText;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component-taking overloads are the ones that inflate; the other overloads only supply
    // the default component and delegate here.
    return ViewDataBinding.<DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding, null, false, component);
  }

  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, looked up by this layout's resource id, instead of
    // inflating a new one.
    return (DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding)bind(component, view, R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding);
  }
}

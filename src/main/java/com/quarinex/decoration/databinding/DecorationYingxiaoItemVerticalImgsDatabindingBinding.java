/*
 * Typed handle for the layout decoration_yingxiao_item_vertical_imgs_databinding. It exposes an
 * editor container, an image RecyclerView, a left RequireTextView, a TextView and a divider view,
 * plus one @Bindable raw List named vm. setVm is abstract, so the subclass decides how the list
 * reaches the views, and getVm returns the stored reference. The static inflate and bind overloads
 * fill in the default component when none is given. They end in ViewDataBinding.inflateInternal or
 * bind with this layout's id, and the result is cast to this type.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.RequireTextView;

import java.util.List;

public abstract class DecorationYingxiaoItemVerticalImgsDatabindingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout editorContainer;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RequireTextView leftText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final View divider;

  /**
   * A raw List, so its element type is not checked at compile time; whatever consumes it must
   * accept whatever callers store.
   */
  @Bindable
  public List mVm;

  /**
   * Views arrive already located and in the order the subclass passes them. The ViewDataBinding
   * call must run before the fields are assigned.
   */
  public DecorationYingxiaoItemVerticalImgsDatabindingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout editorContainer, RecyclerView imageList,
      RequireTextView leftText, TextView moreText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorContainer = editorContainer;
    this.imageList = imageList;
    this.leftText = leftText;
    this.moreText = moreText;
    this.divider = divider;
  }

  public abstract void setVm(@Nullable List vm);

  @Nullable
  public List getVm() {
    return mVm;
  }

  @NonNull
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The boolean decides whether the inflated layout is attached to root; root may be null.
   */
  @NonNull
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DecorationYingxiaoItemVerticalImgsDatabindingBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_item_vertical_imgs_databinding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DecorationYingxiaoItemVerticalImgsDatabindingBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_item_vertical_imgs_databinding, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one.
   */
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorationYingxiaoItemVerticalImgsDatabindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DecorationYingxiaoItemVerticalImgsDatabindingBinding)bind(component, view, R.layout.decoration_yingxiao_item_vertical_imgs_databinding);
  }
}

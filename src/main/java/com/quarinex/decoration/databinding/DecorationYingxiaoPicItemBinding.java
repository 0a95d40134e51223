/*
 * Typed handle for the layout decoration_yingxiao_pic_item. It holds a SquareFrameLayout, two
 * ImageViews and a TypeFaceTextView, with one @Bindable string, url. setUrl is abstract, so how
 * url reaches the views is left to the subclass, while getUrl returns the stored field. The static
 * inflate and bind overloads supply DataBindingUtil.getDefaultComponent() when no component is
 * given. They end in ViewDataBinding.inflateInternal or bind with this layout's id, and the result
 * is cast to this type.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.squareview.SquareFrameLayout;
import com.quarinex.decoration.R;

public abstract class DecorationYingxiaoPicItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SquareFrameLayout frameRoot;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final TypeFaceTextView picText;

  /**
   * Nullable; getUrl returns null until setUrl stores a value.
   */
  @Bindable
  public String url;

  /**
   * Takes the views already located by the subclass; the superclass call must come before the
   * fields are assigned.
   */
  public DecorationYingxiaoPicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SquareFrameLayout frameRoot, ImageView picImage, ImageView picIcon,
      TypeFaceTextView picText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.picImage = picImage;
    this.picIcon = picIcon;
    this.picText = picText;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return url;
  }

  @NonNull
  public static DecorationYingxiaoPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the inflated layout is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorationYingxiaoPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component-taking overloads are the ones that inflate; the others only fill in the
    // default component.
    return ViewDataBinding.<DecorationYingxiaoPicItemBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_pic_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DecorationYingxiaoPicItemBinding>inflateInternal(inflater, R.layout.decoration_yingxiao_pic_item, null, false, component);
  }

  public static DecorationYingxiaoPicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorationYingxiaoPicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated, keyed by this layout's resource id, instead of
    // inflating a new one.
    return (DecorationYingxiaoPicItemBinding)bind(component, view, R.layout.decoration_yingxiao_pic_item);
  }
}

/*
 * Declares the binding for the image_video_edit_item_layout_add layout: one RoundFrameLayout field
 * and a bindable ImageClickHandler variable named click. setClick is abstract so the subclass can
 * mark it dirty, and getClick returns the stored handler. The static inflate and bind helpers end
 * in the library's inflateInternal or bind with this layout's id and cast the result. The short
 * overloads add DataBindingUtil's default component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.quarinex.decoration.marketing.activity.ImageVideoEditActivity;

public abstract class ImageVideoEditItemLayoutAddBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.quarinex.component.view.squareview.RoundFrameLayout frameAddImage;

  /**
   * May be null, in which case a tap on frameAddImage does nothing in the subclass. It should be
   * set through setClick.
   */
  @Bindable
  public ImageVideoEditActivity.ImageClickHandler mClick;

  public ImageVideoEditItemLayoutAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.quarinex.component.view.squareview.RoundFrameLayout frameAddImage) {
    // _localFieldCount is the number of watched observable fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameAddImage = frameAddImage;
  }

  public abstract void setClick(@Nullable ImageVideoEditActivity.ImageClickHandler click);

  @Nullable
  public ImageVideoEditActivity.ImageClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ImageVideoEditItemLayoutAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageVideoEditItemLayoutAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImageVideoEditItemLayoutAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageVideoEditItemLayoutAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The deprecated overloads pass the component as a plain Object, together with the layout id,
    // to inflateInternal.
    return androidx.databinding.ViewDataBinding.<ImageVideoEditItemLayoutAddBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.image_video_edit_item_layout_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageVideoEditItemLayoutAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ImageVideoEditItemLayoutAddBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.image_video_edit_item_layout_add, null, false, component);
  }

  @Deprecated
  public static ImageVideoEditItemLayoutAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, because the binding is resolved by that
    // layout id.
    return (ImageVideoEditItemLayoutAddBinding)bind(component, view, com.quarinex.decoration.R.layout.image_video_edit_item_layout_add);
  }
}

/*
 * Typed access to one item row of the image/video edit screen, built from the layout
 * image_video_edit_item_layout. It holds three child views and two bindable variables: an
 * ImageOrderEditModel for the row and an image click handler. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that one layout id, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The setters are
 * abstract, so the concrete subclass stores the value and schedules a rebind, while the getters
 * only return the field.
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

import com.quarinex.component.view.squareview.RoundFrameLayout;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.ImageVideoEditActivity;
import com.quarinex.decoration.marketing.model.ImageOrderEditModel;

public abstract class ImageVideoEditItemLayoutBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 4, which the subclass's id map ties to R.id.btn.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Filled from slot 3, which the subclass's id map ties to R.id.item.
   */
  @NonNull
  public final RoundFrameLayout roundFrame;

  @NonNull
  public final SquareImageView squareImage;

  /**
   * Row model that the subclass hands to the image adapter and, on click, to deleteImage; it may
   * be null.
   */
  @Bindable
  public ImageOrderEditModel vm;

  @Bindable
  public ImageVideoEditActivity.ImageClickHandler click;

  /**
   * _localFieldCount is the number of observable slots the binding tracks, and the concrete
   * subclass passes 0.
   */
  public ImageVideoEditItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RoundFrameLayout roundFrame,
      SquareImageView squareImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.roundFrame = roundFrame;
    this.squareImage = squareImage;
  }

  public abstract void setVm(@Nullable ImageOrderEditModel vm);

  @Nullable
  public ImageOrderEditModel getVm() {
    return vm;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root is used
   * only as the parent context.
   */
  public static ImageVideoEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageVideoEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImageVideoEditItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but the caller supplies the binding component.
   */
  @Deprecated
  @NonNull
  public static ImageVideoEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ImageVideoEditItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_video_edit_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageVideoEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return (ImageVideoEditItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_video_edit_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static ImageVideoEditItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that has already been inflated from this layout instead of inflating a new one.
    return (ImageVideoEditItemLayoutBinding)bind(bindingComponent, view, R.layout.image_video_edit_item_layout);
  }

  public abstract void setClick(@Nullable ImageVideoEditActivity.ImageClickHandler click);

  @Nullable
  public ImageVideoEditActivity.ImageClickHandler getClick() {
    return click;
  }
}

/*
 * Declares the four view fields and the bindable url String for the decoration_yingxiao_video_item
 * layout, and leaves setUrl abstract for the subclass that does the binding. Every static inflate
 * and bind helper ends in the library's inflateInternal or bind with this layout's id, and the
 * result is cast to this type. The short overloads only add DataBindingUtil's default component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class DecorationYingxiaoVideoItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.quarinex.component.view.squareview.SquareFrameLayout picFrame;

  @NonNull
  public final android.widget.ImageView picture;

  @NonNull
  public final android.widget.ImageView shareDelete;

  @NonNull
  public final com.quarinex.component.view.font.TypeFaceTextView statusText;

  /**
   * Written by the subclass's setUrl and read back by getUrl. Assigning it directly skips the
   * dirty flag, so the image would not be refreshed.
   */
  @Bindable
  public String mUrl;

  public DecorationYingxiaoVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.quarinex.component.view.squareview.SquareFrameLayout picFrame
      , android.widget.ImageView picture
      , android.widget.ImageView shareDelete
      , com.quarinex.component.view.font.TypeFaceTextView statusText
  ) {
    // _localFieldCount is the number of observable fields this binding watches, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.picFrame = picFrame;
    this.picture = picture;
    this.shareDelete = shareDelete;
    this.statusText = statusText;
  }

  public abstract void setUrl(@Nullable String Url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static DecorationYingxiaoVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. When attachToRoot is false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorationYingxiaoVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DecorationYingxiaoVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The deprecated overloads accept the component as a plain Object and hand it to
    // inflateInternal together with this layout's id.
    return androidx.databinding.ViewDataBinding.<DecorationYingxiaoVideoItemBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_yingxiao_video_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorationYingxiaoVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DecorationYingxiaoVideoItemBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_yingxiao_video_item, null, false, component);
  }

  @Deprecated
  public static DecorationYingxiaoVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from decoration_yingxiao_video_item, because the
    // library resolves the binding by that layout id.
    return (DecorationYingxiaoVideoItemBinding)bind(component, view, com.quarinex.decoration.R.layout.decoration_yingxiao_video_item);
  }
}

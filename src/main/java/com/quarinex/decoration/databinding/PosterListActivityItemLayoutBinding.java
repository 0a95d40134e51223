/*
 * Declares typed references to the poster_list_activity_item_layout layout's container, title and
 * image, together with its PosterMaterialInfo variable. Static inflate overloads without a
 * component fall back to DataBindingUtil's default component and pass the layout id to
 * inflateInternal. The bind overloads attach a binding to a view already inflated from that
 * layout. The subclass implements setVm and the pushing of values into the views; getVm returns
 * the stored field.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;

public abstract class PosterListActivityItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @Bindable
  public PosterMaterialInfo mVm;

  /**
   * The views come in already cast and are stored as final fields; _localFieldCount sizes the base
   * class's observer slots.
   */
  public PosterListActivityItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView title, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.image = image;
  }

  public abstract void setVm(@Nullable PosterMaterialInfo vm);

  @Nullable
  public PosterMaterialInfo getVm() {
    return mVm;
  }

  @NonNull
  public static PosterListActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PosterListActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view; a list adapter would
    // attach it itself.
    return ViewDataBinding.<PosterListActivityItemLayoutBinding>inflateInternal(inflater, R.layout.poster_list_activity_item_layout, null, false, component);
  }

  @NonNull
  public static PosterListActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PosterListActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to the given parent.
    return ViewDataBinding.<PosterListActivityItemLayoutBinding>inflateInternal(inflater, R.layout.poster_list_activity_item_layout, root, attachToRoot, component);
  }

  public static PosterListActivityItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static PosterListActivityItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from poster_list_activity_item_layout, so that the
    // binding found for it is of this type.
    return (PosterListActivityItemLayoutBinding)bind(component, view, R.layout.poster_list_activity_item_layout);
  }
}

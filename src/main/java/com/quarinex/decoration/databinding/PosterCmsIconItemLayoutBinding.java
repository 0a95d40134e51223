/*
 * Declares typed references to the four views of the poster_cms_icon_item_layout layout and its
 * PosterCmsIconInfo variable. It also offers static ways to obtain a binding. Overloads that take
 * no component pass DataBindingUtil's default component on to the overloads that do, and those
 * hand the layout id to inflateInternal or bind. A subclass decides how setVm stores the item and
 * how it reaches the views.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterCmsIconInfo;

public abstract class PosterCmsIconItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView isNewIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setVm; getVm returns it as stored.
   */
  @Bindable
  public PosterCmsIconInfo mVm;

  /**
   * The views arrive already cast and are kept as final fields; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  public PosterCmsIconItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView isNewIcon, RelativeLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.isNewIcon = isNewIcon;
    this.container = container;
    this.title = title;
  }

  public abstract void setVm(@Nullable PosterCmsIconInfo vm);

  @Nullable
  public PosterCmsIconInfo getVm() {
    return mVm;
  }

  @NonNull
  public static PosterCmsIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PosterCmsIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not added to any parent; the
    // caller has to attach it.
    return ViewDataBinding.<PosterCmsIconItemLayoutBinding>inflateInternal(inflater, R.layout.poster_cms_icon_item_layout, null, false, component);
  }

  @NonNull
  public static PosterCmsIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PosterCmsIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent together with attachToRoot true adds the inflated root to that parent.
    return ViewDataBinding.<PosterCmsIconItemLayoutBinding>inflateInternal(inflater, R.layout.poster_cms_icon_item_layout, root, attachToRoot, component);
  }

  public static PosterCmsIconItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static PosterCmsIconItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for the view to belong to this layout, so the view has to
    // come from poster_cms_icon_item_layout.
    return (PosterCmsIconItemLayoutBinding)bind(component, view, R.layout.poster_cms_icon_item_layout);
  }
}

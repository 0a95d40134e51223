/*
 * Holds the poster tag item's bindable element info in mVm together with the six views the layout
 * exposes, and offers static ways to inflate the layout or attach to an already inflated view.
 * Subclasses implement setVm; getVm returns the stored field directly. Every inflate and bind
 * helper goes through ViewDataBinding, which picks the concrete binding from the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterElementInfo;

public abstract class PosterTagItemLayoutBinding extends ViewDataBinding {
  @Bindable
  public PosterElementInfo mVm;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already cast from the slots that mapBindings filled.
   */
  public PosterTagItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, RecyclerView recyclerView, ImageView rightArrow, RelativeLayout topLayout,
      TextView moreText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.recyclerView = recyclerView;
    this.rightArrow = rightArrow;
    this.topLayout = topLayout;
    this.moreText = moreText;
    this.nameText = nameText;
  }

  public abstract void setVm(@Nullable PosterElementInfo vm);

  @Nullable
  public PosterElementInfo getVm() {
    return mVm;
  }

  @NonNull
  public static PosterTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root's layout params from XML are not applied against a
    // parent until the caller adds the root itself.
    return (PosterTagItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.poster_tag_item_layout,
        null, false, component);
  }

  @NonNull
  public static PosterTagItemLayoutBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttach(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterTagItemLayoutBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root is added to parent.
    return (PosterTagItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.poster_tag_item_layout,
        parent, attachToParent, component);
  }

  public static PosterTagItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosterTagItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PosterTagItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.poster_tag_item_layout);
  }
}

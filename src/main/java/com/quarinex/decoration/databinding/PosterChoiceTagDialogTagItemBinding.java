/*
 * Holds the two views of a tag item row and offers static factories that inflate or bind
 * poster_choice_tag_dialog_tag_item. The no-component overloads pass DataBindingUtil's default
 * component on, so every path ends in inflateInternal or bind with the same layout id. How the
 * model reaches the views is left to setVm in a concrete subclass.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterElementInfo;

/**
 * Base binding for poster_choice_tag_dialog_tag_item, with a root layout and one text view. The
 * PosterElementInfo model is held in mVm and read and written through getVm and setVm.
 */
public abstract class PosterChoiceTagDialogTagItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  @Bindable
  public PosterElementInfo mVm;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount is the number of observed
   * fields the subclass keeps.
   */
  public PosterChoiceTagDialogTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public abstract void setVm(@Nullable PosterElementInfo vm);

  @Nullable
  public PosterElementInfo getVm() {
    return mVm;
  }

  /**
   * Uses no parent, so the returned root has no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static PosterChoiceTagDialogTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PosterChoiceTagDialogTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterChoiceTagDialogTagItemBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog_tag_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PosterChoiceTagDialogTagItemBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog_tag_item, null, false, component);
  }

  public static PosterChoiceTagDialogTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view whose root was inflated from the tag item layout.
   */
  @Deprecated
  public static PosterChoiceTagDialogTagItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PosterChoiceTagDialogTagItemBinding)bind(component, view, R.layout.poster_choice_tag_dialog_tag_item);
  }
}

/*
 * Defines the view references and the home view model slot for the tag choice dialog layout, plus
 * static factories that inflate or bind that layout. Each overload without a component falls
 * through to the one that takes DataBindingUtil's default component, and that one hands the layout
 * id to inflateInternal or bind. setVm is left to the concrete subclass, which stores the model in
 * viewModel and schedules a rebind.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosterChoiceTagDialogBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final TextView testTextView;

  @Bindable
  public PosterHomeViewModel viewModel;

  /**
   * The views arrive already cast from the mapped bindings array. _localFieldCount is how many
   * observable fields the subclass watches.
   */
  public PosterChoiceTagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBSRecyclerView2 recyclerView, TextView testTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.testTextView = testTextView;
  }

  public abstract void setVm(@Nullable PosterHomeViewModel vm);

  @Nullable
  public PosterHomeViewModel getVm() {
    return viewModel;
  }

  @NonNull
  public static PosterChoiceTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the inflated view comes
   * back unattached.
   */
  @NonNull
  public static PosterChoiceTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterChoiceTagDialogBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PosterChoiceTagDialogBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog, null, false, component);
  }

  /**
   * Expects a view whose root was inflated from poster_choice_tag_dialog.
   */
  public static PosterChoiceTagDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosterChoiceTagDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PosterChoiceTagDialogBinding)bind(component, view, R.layout.poster_choice_tag_dialog);
  }
}

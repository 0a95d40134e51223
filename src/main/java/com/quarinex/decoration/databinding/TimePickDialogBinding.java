/*
 * Holds the time pick dialog's view model and click listener as bindable fields, with no view
 * fields beyond what the base class keeps. Subclasses implement both setters, while the getters
 * return the stored fields directly. The static inflate and bind helpers resolve the layout to its
 * binding through ViewDataBinding.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.mvvm.viewmodel.TimePickDialogViewModel;

public abstract class TimePickDialogBinding extends ViewDataBinding {
  @Bindable
  public TimePickDialogViewModel mVm;

  @Bindable
  public TimePickDialog.ClickListener mClick;

  /**
   * No view arguments are taken, so only the local field count is forwarded.
   */
  public TimePickDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TimePickDialogViewModel vm);

  @Nullable
  public TimePickDialogViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable TimePickDialog.ClickListener click);

  @Nullable
  public TimePickDialog.ClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static TimePickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false return the root unattached.
    return (TimePickDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.time_pick_dialog, null, false,
        component);
  }

  @NonNull
  public static TimePickDialogBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttach(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePickDialogBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root is added to parent.
    return (TimePickDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.time_pick_dialog, parent,
        attachToParent, component);
  }

  public static TimePickDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimePickDialogBinding) ViewDataBinding.bind(component, view, R.layout.time_pick_dialog);
  }
}

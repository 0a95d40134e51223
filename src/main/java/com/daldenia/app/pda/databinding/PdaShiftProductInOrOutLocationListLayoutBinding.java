/*
 * Declares the typed handle for the location list screen layout: the recycler view, title
 * container, search view and title bar as final fields, plus the bound list view model in mVm.
 * Callers get an instance either by inflating the layout through the static inflate overloads or
 * by wrapping an already inflated view with bind. The concrete subclass supplies setVm and the
 * update logic. Overloads without a component argument forward to the ones that take one, passing
 * DataBindingUtil's default component.
 */
package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.pda.R;
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PdaShiftProductInOrOutLocationListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final AppSearchView searchView;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Set by setVm in the concrete binding; getVm returns it as is, so it is null until a view model
   * is assigned.
   */
  @Bindable
  public PdaShiftProductInOrOutLocationListViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the views
   * arrive already cast from the mapped layout array.
   */
  public PdaShiftProductInOrOutLocationListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView, FrameLayout titleLayout,
      AppSearchView searchView, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.searchView = searchView;
    this.titleBar = titleBar;
  }

  public abstract void setVm(
      @Nullable PdaShiftProductInOrOutLocationListViewModel vm);

  @Nullable
  public PdaShiftProductInOrOutLocationListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PdaShiftProductInOrOutLocationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PdaShiftProductInOrOutLocationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductInOrOutLocationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding; with attachToRoot
    // false the root only supplies layout parameters.
    return (PdaShiftProductInOrOutLocationListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_in_or_out_location_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductInOrOutLocationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the binding's root view to a container
    // itself.
    return (PdaShiftProductInOrOutLocationListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_in_or_out_location_list_layout, null, false, component);
  }

  public static PdaShiftProductInOrOutLocationListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdaShiftProductInOrOutLocationListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the view must come from
    // this layout resource.
    return (PdaShiftProductInOrOutLocationListLayoutBinding)bind(component, view, R.layout.pda_shift_product_in_or_out_location_list_layout);
  }
}

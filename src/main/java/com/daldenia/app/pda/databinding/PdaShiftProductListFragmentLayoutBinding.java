/*
 * Declares the typed handle for the product list fragment layout, exposing its recycler view and
 * the bound PdaShiftProductListViewModel. Static inflate overloads create the layout and its
 * binding together, and bind wraps a view already inflated from the same resource. The concrete
 * subclass supplies setVm and all update logic. Overloads that lack a component argument pass
 * DataBindingUtil's default component.
 */
package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PdaShiftProductListFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  /**
   * Assigned by the subclass's setVm; getVm returns it as is, so it is null before any view model
   * is set.
   */
  @Bindable
  public PdaShiftProductListViewModel mVm;

  /**
   * The subclass passes the number of LiveData slots it observes and the recycler view taken from
   * the mapped layout array.
   */
  public PdaShiftProductListFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable PdaShiftProductListViewModel vm);

  @Nullable
  public PdaShiftProductListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PdaShiftProductListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PdaShiftProductListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // root itself.
    return (PdaShiftProductListFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_list_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PdaShiftProductListFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_list_fragment_layout, null, false, component);
  }

  public static PdaShiftProductListFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdaShiftProductListFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from this fragment layout resource.
    return (PdaShiftProductListFragmentLayoutBinding)bind(component, view, R.layout.pda_shift_product_list_fragment_layout);
  }
}

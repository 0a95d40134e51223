/*
 * Typed access to the poster category screen, built from the layout poster_category_layout. It has
 * a single BBSRecyclerView2 and one bindable PosterCategoryViewModel. Each static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(). setVm is abstract, so a concrete
 * subclass stores the model and schedules a rebind, while getVm returns the stored field.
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
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterCategoryViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosterCategoryLayoutBinding extends ViewDataBinding {
  /**
   * The only view reference this binding exposes.
   */
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  /**
   * Stored by the subclass setter; it may be null.
   */
  @Bindable
  public PosterCategoryViewModel vm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  public PosterCategoryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable PosterCategoryViewModel vm);

  @Nullable
  public PosterCategoryViewModel getVm() {
    return vm;
  }

  /**
   * When attachToRoot is true the inflated view is added to root.
   */
  public static PosterCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PosterCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PosterCategoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the inflateInternal result for this layout id to this type.
    return (PosterCategoryLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_category_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PosterCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the view is left unattached.
    return (PosterCategoryLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_category_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static PosterCategoryLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (PosterCategoryLayoutBinding)bind(bindingComponent, view, R.layout.poster_category_layout);
  }
}

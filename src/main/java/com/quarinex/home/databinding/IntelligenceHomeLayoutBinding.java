/*
 * Holds the views and the two bindable variables of the intelligence_home_layout screen, and
 * provides the static entry points that build a binding for it. The inflate overloads inflate the
 * layout and bind wraps a view that is already inflated; both go through ViewDataBinding, which
 * picks the concrete class for R.layout.intelligence_home_layout. The view model and click handler
 * are read back through getVm and getClick. Setting them is left to the subclass, which also
 * pushes them into the included card header.
 */
package com.quarinex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.home.R;
import com.quarinex.home.fragment.IntelligenceHomeFragment;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;
import com.quarinex.home.view.multirecyclerview.OuterRecyclerView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class IntelligenceHomeLayoutBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final OuterRecyclerView2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Stays null until setVm runs; getVm returns it as is, so readers must handle null.
   */
  @Bindable
  public IntelligenceHomeViewModel mVm;

  /**
   * Stays null until setClick runs, and the header never sees a handler before then.
   */
  @Bindable
  public IntelligenceHomeFragment.ClickHandler mClick;

  /**
   * _localFieldCount tells the base class how many observable fields the binding may watch. The
   * views arrive already resolved, in the order the subclass takes them from its bindings array.
   */
  public IntelligenceHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout rootLayout,
      CoordinatorLayout coordinatorLayout, ImageView ivBanner, ImageView ivCover,
      OuterRecyclerView2 recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBanner = ivBanner;
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.collapsingToolbar = collapsingToolbar;
  }

  /**
   * Implementations store the value, set its dirty bit and schedule a rebind rather than updating
   * views at once; null is accepted.
   */
  public abstract void setVm(@Nullable IntelligenceHomeViewModel vm);

  @Nullable
  public IntelligenceHomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable IntelligenceHomeFragment.ClickHandler click);

  @Nullable
  public IntelligenceHomeFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static IntelligenceHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and passes no parent, so the root view comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntelligenceHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IntelligenceHomeLayoutBinding>inflateInternal(inflater, R.layout.intelligence_home_layout, null, false, bindingComponent);
  }

  @NonNull
  public static IntelligenceHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntelligenceHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; with a null root it stays
    // unattached either way.
    return ViewDataBinding.<IntelligenceHomeLayoutBinding>inflateInternal(inflater, R.layout.intelligence_home_layout, root, attachToRoot, bindingComponent);
  }

  public static IntelligenceHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntelligenceHomeLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from intelligence_home_layout, since
    // ViewDataBinding.bind chooses the binding class by that layout id.
    return (IntelligenceHomeLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.intelligence_home_layout);
  }
}

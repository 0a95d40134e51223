/*
 * Holds typed references to the poster home screen's views, namely the title bar, search row,
 * tabs, pager, list and action text. It also declares two bindable variables: a
 * PosterHomeViewModel and a HomeActions click target. Inflate and bind overloads resolve to
 * inflateInternal or bind with the poster_home_activity_layout id, supplying DataBindingUtil's
 * default component when none is given. The setters are abstract, so the subclass stores each
 * value and schedules the rebind, while the getters return the stored fields.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.activity.PosterHomeActivity;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosterHomeActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView editKeysWord;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * The list that the implementation fills from vm.uiState and refreshes from vm.refreshing; its
   * visibility follows vm.loading.
   */
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Receives the text of vm.title through the implementation's title binding.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Clicking it reaches HomeActions.showTagDialog through the implementation's second click
   * listener.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Its view id in the layout is R.id.view; no value is bound to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Source of the title, loading, list and refreshing values; replacing it makes the
   * implementation re-observe the new instance's members.
   */
  @Bindable
  public PosterHomeViewModel mVm;

  /**
   * Read at click time rather than during binding, so a null value makes both clicks do nothing.
   */
  @Bindable
  public PosterHomeActivity.HomeActions mClick;

  /**
   * The parameter order matches the casts in the implementation's constructor: for example,
   * editKeysWord comes from array index 7 and recyclerView from index 4.
   */
  public PosterHomeActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editKeysWord, FrameLayout titleLayout,
      BBSRecyclerView2 recyclerView, LinearLayout searchLayout, TabLayout tabLayout,
      TitleBarLayout titleBar, TextView actionText, View divider, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editKeysWord = editKeysWord;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.actionText = actionText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable PosterHomeViewModel vm);

  @Nullable
  public PosterHomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable PosterHomeActivity.HomeActions click);

  @Nullable
  public PosterHomeActivity.HomeActions getClick() {
    return mClick;
  }

  @NonNull
  public static PosterHomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PosterHomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view unattached, as an activity's
    // content view needs.
    return ViewDataBinding.<PosterHomeActivityLayoutBinding>inflateInternal(inflater, R.layout.poster_home_activity_layout, null, false, component);
  }

  @NonNull
  public static PosterHomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PosterHomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterHomeActivityLayoutBinding>inflateInternal(inflater, R.layout.poster_home_activity_layout, root, attachToRoot, component);
  }

  public static PosterHomeActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static PosterHomeActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from poster_home_activity_layout, so that the binding
    // found for it has this type.
    return (PosterHomeActivityLayoutBinding)bind(component, view, R.layout.poster_home_activity_layout);
  }
}

/*
 * Binding contract for the product list screen. It holds the recycler view, the title container
 * and the title bar, keeps the bound Cms36008SkillProductListViewModel in mVm, and offers static
 * helpers to inflate or attach the layout. After inflating, callers pass the view model to setVm;
 * the concrete subclass then observes its LiveData and pushes list data into the recycler view.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.Cms36008SkillProductListViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ActivityCms36008SkillProductListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @Bindable
  public Cms36008SkillProductListViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  public ActivityCms36008SkillProductListLayoutBinding(Object _bindingComponent, View _root,
                                                          int _localFieldCount,
                                                          BBSRecyclerView2 recyclerView,
                                                          FrameLayout titleLayout,
                                                          TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable Cms36008SkillProductListViewModel vm);

  @Nullable
  public Cms36008SkillProductListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCms36008SkillProductListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCms36008SkillProductListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCms36008SkillProductListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate overloads end here, with this screen's layout resource.
    return ViewDataBinding.<ActivityCms36008SkillProductListLayoutBinding>inflateInternal(inflater, R.layout.activity_cms36008_skill_product_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCms36008SkillProductListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityCms36008SkillProductListLayoutBinding>inflateInternal(inflater, R.layout.activity_cms36008_skill_product_list_layout, null, false, component);
  }

  public static ActivityCms36008SkillProductListLayoutBinding bind(@NonNull View view) {
    // The view must be the root of this layout resource for the cast in the overload below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCms36008SkillProductListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCms36008SkillProductListLayoutBinding)bind(component, view, R.layout.activity_cms36008_skill_product_list_layout);
  }
}

/*
 * Typed binding for the app_cms_layout screen: it holds the list view, content container, title
 * frame and title bar, plus an AppCmsViewModel variable vm. The static inflate and bind overloads
 * pass that layout id to ViewDataBinding and cast the result, while setVm is left to the subclass,
 * which stores the model and schedules a rebind.
 */
package com.quarinex.template.databinding;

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
import com.quarinex.template.R;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class AppCmsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Last model given to setVm; the subclass's executeBindings reads pageTitle, cmsModels and
   * loadingState from it and handles a null model by pushing null or false values.
   */
  @Bindable
  public AppCmsViewModel mVm;

  /**
   * _localFieldCount is how many observables the subclass watches; the subclass passes 3, for
   * title, list data and loading state.
   */
  public AppCmsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBSRecyclerView2 recyclerView, FrameLayout contentContainer, FrameLayout titleLayout,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.titleLayout = titleLayout;
    this.titleBar = titleBar;
  }

  public abstract void setVm(@Nullable AppCmsViewModel vm);

  @Nullable
  public AppCmsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AppCmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a parent ends here, with the layout id fixed to
   * app_cms_layout.
   */
  @Deprecated
  @NonNull
  public static AppCmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppCmsLayoutBinding>inflateInternal(inflater, R.layout.app_cms_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppCmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppCmsLayoutBinding>inflateInternal(inflater, R.layout.app_cms_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default binding component.
   */
  public static AppCmsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCmsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppCmsLayoutBinding)bind(component, view, R.layout.app_cms_layout);
  }
}

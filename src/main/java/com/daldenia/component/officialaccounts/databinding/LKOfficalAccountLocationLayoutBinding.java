/*
 * Declares the typed holder for the location screen layout. It exposes a title bar, a search
 * input, a recycler view, a container frame, three icons, two texts and two dividers. Two bindable
 * variables, the screen view model and a search-bar controller from the activity, are read through
 * getters and written through abstract setters left to a subclass. inflate overloads inflate
 * R.layout.l_k_offical_account_location_layout, and bind wraps an existing view of that layout.
 * Each passes DataBindingUtil's default component when none is given.
 */
package com.daldenia.component.officialaccounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficalAccountLocationActivity;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficalAccountLocationViewModel;
import com.daldenia.component.officialaccounts.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class LKOfficalAccountLocationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TitleBarLayout titleBar;

  @Bindable
  public LKOfficalAccountLocationViewModel mVm;

  @Bindable
  public LKOfficalAccountLocationActivity.SearchBarController mClick;

  /**
   * Parameter order differs from field declaration order: recycler view and search input come
   * first, dividers last. A subclass must pass the views in exactly this order, because the types
   * alone would not catch swapped ImageView, TextView or View arguments.
   */
  public LKOfficalAccountLocationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView, EditText searchInput,
      FrameLayout containerFrame, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      TitleBarLayout titleBar, TextView firstText, TextView secondText, View firstDivider,
      View secondDivider) {
    // _localFieldCount tells the base class how many observable fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.containerFrame = containerFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  public abstract void setVm(@Nullable LKOfficalAccountLocationViewModel vm);

  @Nullable
  public LKOfficalAccountLocationViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable LKOfficalAccountLocationActivity.SearchBarController click);

  @Nullable
  public LKOfficalAccountLocationActivity.SearchBarController getClick() {
    return mClick;
  }

  @NonNull
  public static LKOfficalAccountLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LKOfficalAccountLocationLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LKOfficalAccountLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LKOfficalAccountLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<LKOfficalAccountLocationLayoutBinding>inflateInternal(inflater, R.layout.l_k_offical_account_location_layout, null, false, component);
  }

  public static LKOfficalAccountLocationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LKOfficalAccountLocationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LKOfficalAccountLocationLayoutBinding)bind(component, view, R.layout.l_k_offical_account_location_layout);
  }
}

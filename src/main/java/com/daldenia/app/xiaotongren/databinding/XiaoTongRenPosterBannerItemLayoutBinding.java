/*
 * Binding for the banner item layout with one bindable variable, vm, which holds a
 * Poster.Banner.BannerBean. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setVm and
 * the rebind logic.
 */
package com.daldenia.app.xiaotongren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.xiaotongren.R;
import com.daldenia.app.xiaotongren.model.Poster;

public abstract class XiaoTongRenPosterBannerItemLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setVm and read back by getVm and whenever bindings run.
   */
  @Bindable
  public Poster.Banner.BannerBean vm;

  public XiaoTongRenPosterBannerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing subclass stores the bean, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable Poster.Banner.BannerBean vm);

  @Nullable
  public Poster.Banner.BannerBean getVm() {
    return vm;
  }

  @NonNull
  public static XiaoTongRenPosterBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the caller must add the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XiaoTongRenPosterBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XiaoTongRenPosterBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root, when given, supplies layout params; attachToRoot true also adds the inflated view to
    // it.
    return ViewDataBinding.<XiaoTongRenPosterBannerItemLayoutBinding>inflateInternal(inflater, R.layout.xiao_tong_ren_poster_banner_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XiaoTongRenPosterBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XiaoTongRenPosterBannerItemLayoutBinding>inflateInternal(inflater, R.layout.xiao_tong_ren_poster_banner_item_layout, null, false, component);
  }

  public static XiaoTongRenPosterBannerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiaoTongRenPosterBannerItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (XiaoTongRenPosterBannerItemLayoutBinding)bind(component, view, R.layout.xiao_tong_ren_poster_banner_item_layout);
  }
}

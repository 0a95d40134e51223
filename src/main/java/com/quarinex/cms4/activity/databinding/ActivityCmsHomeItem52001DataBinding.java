/*
 * Binding contract for one 52001 home item. It holds a single LinearLayout root, the item data in
 * mVm and a click presenter in mClick, plus static helpers that inflate or attach the layout. Both
 * bound values are set through abstract setters that a subclass implements, and the getters return
 * whatever was stored last, or null before that.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model52001;
import com.quarinex.cms4.activity.view.Cms4View52001;

public abstract class ActivityCmsHomeItem52001DataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public Cms4Model52001.Cms52001Data.Cms52001Item mVm;

  @Bindable
  public Cms4View52001.ToastPresenter mClick;

  /**
   * Takes the single mapped view; the layout's root is the only view kept in a field.
   */
  public ActivityCmsHomeItem52001DataBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setVm(@Nullable Cms4Model52001.Cms52001Data.Cms52001Item vm);

  @Nullable
  public Cms4Model52001.Cms52001Data.Cms52001Item getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable Cms4View52001.ToastPresenter click);

  @Nullable
  public Cms4View52001.ToastPresenter getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, with the 52001 item layout resource; attachToRoot false
    // leaves adding the view to the caller.
    return ViewDataBinding.<ActivityCmsHomeItem52001DataBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52001_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityCmsHomeItem52001DataBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52001_data, null, false, component);
  }

  public static ActivityCmsHomeItem52001DataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsHomeItem52001DataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts to this type, so the view must be the root of this layout resource.
    return (ActivityCmsHomeItem52001DataBinding)bind(component, view, R.layout.activity_cms_home_item_52001_data);
  }
}

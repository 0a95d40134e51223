/*
 * Declares the typed view holder for the return_goods_zuhe_xiaoqi_edit_layout layout. It holds
 * nine view references passed in through the constructor, two bindable variables (a click handler
 * and a view model), and static factories. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, using
 * DataBindingUtil's default component when the caller gives none. The setters are abstract, so the
 * concrete subclass decides how setting a variable schedules a rebind; the getters only return the
 * stored fields.
 */
package com.quarinex.pos.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

/**
 * Subclasses pass in every view already cast from the inflated hierarchy. The fields are final, so
 * they stay fixed for the binding's lifetime.
 */
public abstract class ReturnGoodsZuheXiaoqiEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppAddSubView addSubView;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView actionText;

  /**
   * Written by the subclass's setClick and read back by getClick; null until a handler is
   * supplied.
   */
  @Bindable
  public ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler mClick;

  /**
   * The screen's view model as last passed to setVm; null until set.
   */
  @Bindable
  public ReturnGoodsZuheXiaoQiViewModel mVm;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sizes its table of observed fields. The
   * view arguments are stored as given, with no null checks.
   */
  public ReturnGoodsZuheXiaoqiEditLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppAddSubView addSubView, FrameLayout confirmLayout,
      FrameLayout titleLayout, View line, LinearLayout contentLayout, LinearLayout headerLayout,
      RecyclerView recyclerView, TitleBarLayout titleBar, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSubView = addSubView;
    this.confirmLayout = confirmLayout;
    this.titleLayout = titleLayout;
    this.line = line;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.actionText = actionText;
  }

  /**
   * Subclasses store the handler in mClick; whether that also schedules a rebind is up to them.
   */
  public abstract void setClick(
      @Nullable ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler click);

  @Nullable
  public ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ReturnGoodsZuheXiaoQiViewModel vm);

  @Nullable
  public ReturnGoodsZuheXiaoQiViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the two-argument overload called with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return (ReturnGoodsZuheXiaoqiEditLayoutBinding)inflateInternal(inflater, R.layout.return_goods_zuhe_xiaoqi_edit_layout, null, false, component);
  }

  @NonNull
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReturnGoodsZuheXiaoqiEditLayoutBinding)inflateInternal(inflater, R.layout.return_goods_zuhe_xiaoqi_edit_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ReturnGoodsZuheXiaoqiEditLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReturnGoodsZuheXiaoqiEditLayoutBinding)bind(component, view, R.layout.return_goods_zuhe_xiaoqi_edit_layout);
  }
}

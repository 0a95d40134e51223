/*
 * Declares the typed views, bindable variables and factory methods for return_goods_select_layout.
 * It holds two variables, a ReturnGoodsSelectViewModel and a ReturnItemActions handler, and five
 * views handed in already cast. The setters are abstract, leaving change tracking to a subclass,
 * while the getters return the stored fields. Every inflate and bind overload ends in
 * inflateInternal or bind with R.layout.return_goods_select_layout. The default component from
 * DataBindingUtil is used unless one is passed.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ReturnGoodsSelectLayoutBinding extends ViewDataBinding {
  /**
   * Stored here but exposed through setVm and getVm; this class has no separate vm field.
   */
  @Bindable
  public ReturnGoodsSelectViewModel mPageVm;

  @Bindable
  public ReturnGoodsSelectActivity.ReturnItemActions mClick;

  @NonNull
  public final BBSRecyclerView2 empty;

  @NonNull
  public final FrameLayout fMoneyContainer;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvEmpty2Hint;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; each view is
   * stored exactly as passed.
   */
  public ReturnGoodsSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 empty, FrameLayout fMoneyContainer,
      FrameLayout listContainer, TitleBarLayout titleBar, TextView tvEmpty2Hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.fMoneyContainer = fMoneyContainer;
    this.listContainer = listContainer;
    this.titleBar = titleBar;
    this.tvEmpty2Hint = tvEmpty2Hint;
  }

  public abstract void setVm(@Nullable ReturnGoodsSelectViewModel pageVm);

  @Nullable
  public ReturnGoodsSelectViewModel getVm() {
    return mPageVm;
  }

  public abstract void setClick(@Nullable ReturnGoodsSelectActivity.ReturnItemActions click);

  @Nullable
  public ReturnGoodsSelectActivity.ReturnItemActions getClick() {
    return mClick;
  }

  @NonNull
  public static ReturnGoodsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnGoodsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnGoodsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree is not added
    // to it.
    return ViewDataBinding.<ReturnGoodsSelectLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReturnGoodsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the layout comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ReturnGoodsSelectLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_layout, null, false, component);
  }

  public static ReturnGoodsSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnGoodsSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated return_goods_select_layout; the result is cast to this
    // type.
    return (ReturnGoodsSelectLayoutBinding)bind(component, view, R.layout.return_goods_select_layout);
  }
}

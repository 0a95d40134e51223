/*
 * Declares the item row binding's view references and its three bindable variables: the row's
 * AfterSaleProductInfo, the page's ReturnGoodsSelectViewModel and a ReturnGoodsClickHandler. It
 * also offers static factories that inflate or bind
 * R.layout.return_goods_select_xiaoqi_item_layout. The setters are abstract; the getters return
 * whatever a subclass setter stored.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

public abstract class ReturnGoodsSelectXiaoqiItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppAddSubView addSubView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public AfterSaleProductInfo vm;

  @Bindable
  public ReturnGoodsSelectViewModel pageVm;

  @Bindable
  public ReturnGoodsSelectActivity.ReturnGoodsClickHandler click;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views come from
   * its bindings array.
   */
  public ReturnGoodsSelectXiaoqiItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppAddSubView addSubView, View lineView, LinearLayout contentLayout,
      LinearLayout sideLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSubView = addSubView;
    this.lineView = lineView;
    this.contentLayout = contentLayout;
    this.sideLayout = sideLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * An implementation must store the value, set its dirty bit and request a rebind, as the shown
   * subclass does.
   */
  public abstract void setVm(@Nullable AfterSaleProductInfo vm);

  public abstract void setPageVm(@Nullable ReturnGoodsSelectViewModel pageVm);

  public abstract void setClick(
      @Nullable ReturnGoodsSelectActivity.ReturnGoodsClickHandler click);

  @Nullable
  public AfterSaleProductInfo getVm() {
    return vm;
  }

  @Nullable
  public ReturnGoodsSelectViewModel getPageVm() {
    return pageVm;
  }

  @Nullable
  public ReturnGoodsSelectActivity.ReturnGoodsClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ReturnGoodsSelectXiaoqiItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and has no parent; the returned root view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnGoodsSelectXiaoqiItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnGoodsSelectXiaoqiItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding built for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<ReturnGoodsSelectXiaoqiItemLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_xiaoqi_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReturnGoodsSelectXiaoqiItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ReturnGoodsSelectXiaoqiItemLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_xiaoqi_item_layout, null, false, component);
  }

  public static ReturnGoodsSelectXiaoqiItemLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnGoodsSelectXiaoqiItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns a ViewDataBinding for the given layout id, which is cast to this
    // type.
    return (ReturnGoodsSelectXiaoqiItemLayoutBinding)bind(component, view, R.layout.return_goods_select_xiaoqi_item_layout);
  }
}

/*
 * Declares the typed views, bindable variables and factory methods for
 * return_goods_select_item_layout. It holds three variables: the row's AfterSaleProductInfo, the
 * page ReturnGoodsSelectViewModel and a ReturnItemActions handler. It also holds four views handed
 * in already cast. The setters are abstract, so the subclass decides how each variable marks views
 * dirty, while the getters return the stored fields. Every inflate and bind overload ends in
 * inflateInternal or bind with R.layout.return_goods_select_item_layout. The overloads without a
 * component pass DataBindingUtil's default component.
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

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

public abstract class ReturnGoodsSelectItemLayoutBinding extends ViewDataBinding {
  /**
   * Row data; ReturnGoodsSelectItemLayoutBindingImpl.setVm also registers it at observable slot 0
   * so its property changes reach the views.
   */
  @Bindable
  public AfterSaleProductInfo mVm;

  @Bindable
  public ReturnGoodsSelectViewModel mPageVm;

  @Bindable
  public ReturnGoodsSelectActivity.ReturnItemActions mClick;

  @NonNull
  public final AppAddSubView addSubView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lltConfirm;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views arrive
   * already located and cast by the caller.
   */
  public ReturnGoodsSelectItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppAddSubView addSubView, View line, LinearLayout llContent,
      LinearLayout lltConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSubView = addSubView;
    this.line = line;
    this.llContent = llContent;
    this.lltConfirm = lltConfirm;
  }

  public abstract void setVm(@Nullable AfterSaleProductInfo vm);

  @Nullable
  public AfterSaleProductInfo getVm() {
    return mVm;
  }

  public abstract void setPageVm(@Nullable ReturnGoodsSelectViewModel pageVm);

  @Nullable
  public ReturnGoodsSelectViewModel getPageVm() {
    return mPageVm;
  }

  public abstract void setClick(@Nullable ReturnGoodsSelectActivity.ReturnItemActions click);

  @Nullable
  public ReturnGoodsSelectActivity.ReturnItemActions getClick() {
    return mClick;
  }

  @NonNull
  public static ReturnGoodsSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnGoodsSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnGoodsSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated row is not added
    // to it.
    return ViewDataBinding.<ReturnGoodsSelectItemLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReturnGoodsSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ReturnGoodsSelectItemLayoutBinding>inflateInternal(inflater, R.layout.return_goods_select_item_layout, null, false, component);
  }

  public static ReturnGoodsSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnGoodsSelectItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated return_goods_select_item_layout; the result is cast to
    // this type.
    return (ReturnGoodsSelectItemLayoutBinding)bind(component, view, R.layout.return_goods_select_item_layout);
  }
}

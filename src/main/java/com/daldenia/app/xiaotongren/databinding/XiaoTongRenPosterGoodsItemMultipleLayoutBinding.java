/*
 * Binding for the multi-goods item layout that exposes five views and one bindable Poster.Goods
 * variable, vm. The subclass fills the views from vm: image from skuPicUrl, title and price text,
 * and divider and mask visibility. Inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout's id. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.daldenia.app.xiaotongren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.squareview.SquareImageView;
import com.daldenia.app.xiaotongren.R;
import com.daldenia.app.xiaotongren.model.Poster;

public abstract class XiaoTongRenPosterGoodsItemMultipleLayoutBinding extends ViewDataBinding {
  /**
   * Its visibility is set from vm.showDivider when bindings run.
   */
  @NonNull
  public final View divider;

  /**
   * Its visibility is set from vm.showMask when bindings run.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final SquareImageView skuImage;

  @NonNull
  public final TextView titleView;

  @Bindable
  public Poster.Goods vm;

  /**
   * Parameters arrive as skuImage, priceView, titleView, divider, maskView, unlike the field
   * order, and subclasses must pass the views in this order.
   */
  public XiaoTongRenPosterGoodsItemMultipleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SquareImageView skuImage, TextView priceView, TextView titleView,
      View divider, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.maskView = maskView;
    this.priceView = priceView;
    this.skuImage = skuImage;
    this.titleView = titleView;
  }

  /**
   * The implementing subclass stores the goods, marks them dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable Poster.Goods vm);

  @Nullable
  public Poster.Goods getVm() {
    return vm;
  }

  @NonNull
  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root, when given, supplies layout params; attachToRoot true also adds the view to it.
    return ViewDataBinding.<XiaoTongRenPosterGoodsItemMultipleLayoutBinding>inflateInternal(inflater, R.layout.xiao_tong_ren_poster_goods_item_multiple_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XiaoTongRenPosterGoodsItemMultipleLayoutBinding>inflateInternal(inflater, R.layout.xiao_tong_ren_poster_goods_item_multiple_layout, null, false, component);
  }

  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiaoTongRenPosterGoodsItemMultipleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (XiaoTongRenPosterGoodsItemMultipleLayoutBinding)bind(component, view, R.layout.xiao_tong_ren_poster_goods_item_multiple_layout);
  }
}

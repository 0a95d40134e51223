/*
 * Declares the typed handle for one product row, exposing two text views and the bound
 * PdaShiftQueryGoodInfoResp. Rows are created through the inflate overloads or attached to an
 * existing row view with bind, and the concrete subclass implements setVm and the text updates.
 * Overloads without a component argument forward DataBindingUtil's default component.
 */
package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp;

public abstract class PdaShiftProductListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsTextView;

  @NonNull
  public final TextView goodsNameView;

  /**
   * Holds the row's data as last passed to setVm; getVm returns it unchanged, and null is allowed.
   */
  @Bindable
  public PdaShiftQueryGoodInfoResp mVm;

  /**
   * goodsTextView and goodsNameView come from the mapped layout array, already cast by the
   * subclass.
   */
  public PdaShiftProductListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goodsTextView, TextView goodsNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsTextView = goodsTextView;
    this.goodsNameView = goodsNameView;
  }

  public abstract void setVm(@Nullable PdaShiftQueryGoodInfoResp vm);

  @Nullable
  public PdaShiftQueryGoodInfoResp getVm() {
    return mVm;
  }

  @NonNull
  public static PdaShiftProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PdaShiftProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass the parent with attachToRoot false so the row takes the parent's layout parameters
    // without being added to it.
    return (PdaShiftProductListItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_list_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PdaShiftProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PdaShiftProductListItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pda_shift_product_list_item_layout, null, false, component);
  }

  public static PdaShiftProductListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdaShiftProductListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this row layout.
    return (PdaShiftProductListItemLayoutBinding)bind(component, view, R.layout.pda_shift_product_list_item_layout);
  }
}

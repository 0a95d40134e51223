/*
 * Declares the view fields and four bindable Strings, goodsTag, goodsImage, goodsName and
 * goodsCode, for the decoration_yinxiao_section_header_f_v2_databinding layout. Each setter is
 * abstract, so a subclass can raise a dirty bit as it stores the value, and each getter just
 * returns the stored field. The static inflate and bind helpers end in the library's
 * inflateInternal or bind with this layout's id, and cast the result to this type. The short
 * overloads supply DataBindingUtil's default component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class DecorationYinxiaoSectionHeaderFV2DatabindingBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Target of goodsImage. The subclass fills this field from array slot 1.
   */
  @NonNull
  public final android.widget.ImageView goodsImageView;

  @NonNull
  public final com.quarinex.component.view.squareview.SquareFrameLayout picFrame;

  /**
   * The subclass fills cancelText and changeText from id-mapped slots 7 and 6, and no variable
   * writes to them.
   */
  @NonNull
  public final android.widget.TextView cancelText;

  @NonNull
  public final android.widget.TextView changeText;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView codeText;

  /**
   * Receives both goodsName and goodsTag, so a change to either one refreshes it.
   */
  @NonNull
  public final com.quarinex.common.view.TagTextView tagText;

  /**
   * Each field should be written only through its setter. A direct assignment raises no dirty bit,
   * so the views keep their old content.
   */
  @Bindable
  public String mGoodsTag;
  @Bindable
  public String mGoodsImage;
  @Bindable
  public String mGoodsName;
  @Bindable
  public String mGoodsCode;

  /**
   * Parameter order is fixed. The subclass passes array slots 1, 5, 7, 6, 4, 3 and 2 in this
   * order, so reordering here needs the same change there.
   */
  public DecorationYinxiaoSectionHeaderFV2DatabindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView goodsImageView,
      com.quarinex.component.view.squareview.SquareFrameLayout picFrame,
      android.widget.TextView cancelText, android.widget.TextView changeText,
      android.widget.LinearLayout contentLayout, android.widget.TextView codeText,
      com.quarinex.common.view.TagTextView tagText) {
    // _localFieldCount is the number of observable fields watched, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImageView = goodsImageView;
    this.picFrame = picFrame;
    this.cancelText = cancelText;
    this.changeText = changeText;
    this.contentLayout = contentLayout;
    this.codeText = codeText;
    this.tagText = tagText;
  }

  /**
   * The implementation stores the value and flags tagText for a rebind. goodsTag is always shown
   * together with goodsName.
   */
  public abstract void setGoodsTag(@Nullable String goodsTag);

  @Nullable
  public String getGoodsTag() {
    return mGoodsTag;
  }

  public abstract void setGoodsImage(@Nullable String goodsImage);

  @Nullable
  public String getGoodsImage() {
    return mGoodsImage;
  }

  public abstract void setGoodsName(@Nullable String goodsName);

  @Nullable
  public String getGoodsName() {
    return mGoodsName;
  }

  public abstract void setGoodsCode(@Nullable String goodsCode);

  @Nullable
  public String getGoodsCode() {
    return mGoodsCode;
  }

  @NonNull
  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object and pass it with the layout id
    // to inflateInternal.
    return androidx.databinding.ViewDataBinding.<DecorationYinxiaoSectionHeaderFV2DatabindingBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_yinxiao_section_header_f_v2_databinding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DecorationYinxiaoSectionHeaderFV2DatabindingBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_yinxiao_section_header_f_v2_databinding, null, false, component);
  }

  @Deprecated
  public static DecorationYinxiaoSectionHeaderFV2DatabindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, because the binding is looked
    // up by that layout id.
    return (DecorationYinxiaoSectionHeaderFV2DatabindingBinding)bind(component, view, com.quarinex.decoration.R.layout.decoration_yinxiao_section_header_f_v2_databinding);
  }
}

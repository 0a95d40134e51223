/*
 * Binding contract for one product tile in the list layout. It holds typed references to the
 * tile's views, keeps the bound Product in mVm, and offers static helpers that inflate or attach
 * the layout. Callers get an instance from inflate or bind and then pass a Product to setVm, and
 * the concrete subclass copies the Product's values into the views. getVm returns whatever was
 * stored last, or null before any setVm.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36008;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.component.view.squareview.SquareImageView;

public abstract class ActivityCms36008SkillProductListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final SquareImageView skuPicture;

  @NonNull
  public final SquareImageView progressImage;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final SquareImageView progressBarBackground;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView skillTagText;

  @Bindable
  public Cms4Model36008.Product mVm;

  /**
   * Receives views already found in the inflated layout, in a fixed order; _localFieldCount is how
   * many observable fields the subclass tracks.
   */
  public ActivityCms36008SkillProductListItemLayoutBinding(Object _bindingComponent, View _root,
                                                              int _localFieldCount,
                                                              ShadowLayout shadowLayout,
                                                              ConstraintLayout rootLayout, Group group,
                                                              SquareImageView skuPicture,
                                                              SquareImageView progressImage,
                                                              ImageView stockImage,
                                                              SquareImageView progressBarBackground,
                                                              TextView priceText, TextView titleText,
                                                              TextView progressText,
                                                              TextView skillTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.rootLayout = rootLayout;
    this.group = group;
    this.skuPicture = skuPicture;
    this.progressImage = progressImage;
    this.stockImage = stockImage;
    this.progressBarBackground = progressBarBackground;
    this.priceText = priceText;
    this.titleText = titleText;
    this.progressText = progressText;
    this.skillTagText = skillTagText;
  }

  /**
   * Implementations store the product in mVm and request a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable Cms4Model36008.Product vm);

  @Nullable
  public Cms4Model36008.Product getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCms36008SkillProductListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCms36008SkillProductListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view to a
    // parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCms36008SkillProductListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate overloads end here, inflating this tile's layout resource and wrapping it in the
    // matching binding type.
    return ViewDataBinding.<ActivityCms36008SkillProductListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms36008_skill_product_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCms36008SkillProductListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityCms36008SkillProductListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms36008_skill_product_list_item_layout, null, false, component);
  }

  public static ActivityCms36008SkillProductListItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, which must be the root of this tile's layout
    // resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCms36008SkillProductListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Data binding uses the layout id to check the view and build the matching implementation,
    // then casts it to this type.
    return (ActivityCms36008SkillProductListItemLayoutBinding)bind(component, view, R.layout.activity_cms36008_skill_product_list_item_layout);
  }
}

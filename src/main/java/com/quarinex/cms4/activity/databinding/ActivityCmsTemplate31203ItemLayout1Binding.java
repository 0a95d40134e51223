/*
 * Declares the typed handle for the 31203 item layout1. It holds seven view references (an outer
 * ConstraintLayout, three guidelines, an image and two text views) and two bindable variables: an
 * item model and a brand-pool click handler. Static inflate and bind overloads create the binding
 * for this layout resource through ViewDataBinding, and the overloads without a component fall
 * back to the default one. The setters are abstract;
 * ActivityCmsTemplate31203ItemLayout1BindingImpl implements them by marking dirty bits and
 * scheduling a rebind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.view.Cms4View31203;

public abstract class ActivityCmsTemplate31203ItemLayout1Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline descBottomGuideline;

  @NonNull
  public final Guideline imageTopGuideline;

  @NonNull
  public final Guideline titleBottomGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Public so the subclass can read it during binding. Assigning it directly skips the dirty bit
   * and rebind that setVm performs, so the views keep showing the previous item.
   */
  @Bindable
  public Cms4Model31203.Model31203Data.Model31203Item vm;

  @Bindable
  public Cms4View31203.BrandPoolClickHandler click;

  /**
   * Receives views that the subclass has already found in the inflated hierarchy. _localFieldCount
   * is passed straight to the superclass, and the implementation passes 0.
   */
  public ActivityCmsTemplate31203ItemLayout1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Guideline descBottomGuideline,
      Guideline imageTopGuideline, Guideline titleBottomGuideline, ImageView image, TextView desc,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.descBottomGuideline = descBottomGuideline;
    this.imageTopGuideline = imageTopGuideline;
    this.titleBottomGuideline = titleBottomGuideline;
    this.image = image;
    this.desc = desc;
    this.title = title;
  }

  /**
   * The implementation stores the item, sets its dirty bit and requests a rebind, so the views
   * change on the next binding pass, not within this call.
   */
  public abstract void setVm(@Nullable Cms4Model31203.Model31203Data.Model31203Item vm);

  @Nullable
  public Cms4Model31203.Model31203Data.Model31203Item getVm() {
    return vm;
  }

  /**
   * Like setVm, this only records the handler and schedules a pass. The handler is read when a tap
   * happens.
   */
  public abstract void setClick(@Nullable Cms4View31203.BrandPoolClickHandler click);

  @Nullable
  public Cms4View31203.BrandPoolClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityCmsTemplate31203ItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31203ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_cms_template_31203_item_layout1 and returns the
    // binding created for it, and the type argument fixes the return type.
    return ViewDataBinding.<ActivityCmsTemplate31203ItemLayout1Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31203_item_layout1, root, attachToRoot, component);
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsTemplate31203ItemLayout1Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31203_item_layout1, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this same layout resource, using the default
   * component.
   */
  public static ActivityCmsTemplate31203ItemLayout1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityCmsTemplate31203ItemLayout1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (ActivityCmsTemplate31203ItemLayout1Binding)bind(component, view, R.layout.activity_cms_template_31203_item_layout1);
  }
}

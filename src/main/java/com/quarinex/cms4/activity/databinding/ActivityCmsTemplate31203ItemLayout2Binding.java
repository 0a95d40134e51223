/*
 * Declares the typed handle for the 31203 item layout2. It holds an outer ConstraintLayout, three
 * guidelines (description bottom, title bottom and title top), an image and two text views, plus
 * two bindable variables: an item model and a brand-pool click handler. Static inflate and bind
 * overloads create the binding for this layout resource through ViewDataBinding, using the default
 * component when none is given. The setters are abstract;
 * ActivityCmsTemplate31203ItemLayout2BindingImpl implements them.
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

public abstract class ActivityCmsTemplate31203ItemLayout2Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline descBottomGuideline;

  @NonNull
  public final Guideline titleBottomGuideline;

  @NonNull
  public final Guideline titleTopGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Public so the subclass can read it. Assigning it directly bypasses setVm, so no dirty bit is
   * set and the views are not rebound.
   */
  @Bindable
  public Cms4Model31203.Model31203Data.Model31203Item vm;

  @Bindable
  public Cms4View31203.BrandPoolClickHandler click;

  /**
   * Stores views that the subclass found in the inflated hierarchy. The implementation passes 0
   * for _localFieldCount.
   */
  public ActivityCmsTemplate31203ItemLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Guideline descBottomGuideline,
      Guideline titleBottomGuideline, Guideline titleTopGuideline, ImageView image, TextView desc,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.descBottomGuideline = descBottomGuideline;
    this.titleBottomGuideline = titleBottomGuideline;
    this.titleTopGuideline = titleTopGuideline;
    this.image = image;
    this.desc = desc;
    this.title = title;
  }

  /**
   * The implementation records the item, sets its dirty bit and requests a rebind, so the views
   * change on the next pass.
   */
  public abstract void setVm(@Nullable Cms4Model31203.Model31203Data.Model31203Item vm);

  @Nullable
  public Cms4Model31203.Model31203Data.Model31203Item getVm() {
    return vm;
  }

  /**
   * The handler only records and schedules here. It is read at tap time, not pushed into any view.
   */
  public abstract void setClick(@Nullable Cms4View31203.BrandPoolClickHandler click);

  @Nullable
  public Cms4View31203.BrandPoolClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityCmsTemplate31203ItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31203ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the caller must attach the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_cms_template_31203_item_layout2 and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityCmsTemplate31203ItemLayout2Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31203_item_layout2, root, attachToRoot, component);
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203ItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsTemplate31203ItemLayout2Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31203_item_layout2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout resource, using the default component.
   */
  public static ActivityCmsTemplate31203ItemLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityCmsTemplate31203ItemLayout2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (ActivityCmsTemplate31203ItemLayout2Binding)bind(component, view, R.layout.activity_cms_template_31203_item_layout2);
  }
}

/*
 * Declares the typed handle for the 31212 item layout1. It holds references to two guidelines, a
 * title and a description text view, and a LinearLayout container, plus three bindable variables:
 * a BatchInfo2 item, a DataEntity and an item click handler. Static inflate and bind overloads
 * create the binding for the layout resource through ViewDataBinding and fill in the default
 * component when none is passed. The setters are abstract, so how each variable reaches the views
 * is up to the concrete subclass.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.view.Cms4View31212;

public abstract class ActivityCmsTemplate31212ItemLayout1Binding extends ViewDataBinding {

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout container;

  /**
   * Public fields read by the subclass during binding. Writing them directly skips whatever dirty
   * tracking the setters perform.
   */
  @Bindable
  public Cms4Model31212.DataEntity.BatchInfo2 vm;

  @Bindable
  public Cms4Model31212.DataEntity vmList;

  @Bindable
  public Cms4View31212.ItemClickHandler click;

  /**
   * Stores views that the subclass has already located. _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  public ActivityCmsTemplate31212ItemLayout1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline topGuideline, Guideline bottomGuideline, TextView titleText,
      TextView descText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.descText = descText;
    this.container = container;
  }

  /**
   * Abstract. The concrete subclass decides how setting the item marks the views for rebinding.
   */
  public abstract void setVm(@Nullable Cms4Model31212.DataEntity.BatchInfo2 vm);

  @Nullable
  public Cms4Model31212.DataEntity.BatchInfo2 getVm() {
    return vm;
  }

  /**
   * Separate from vm, so the two can be set independently, and each setter may schedule its own
   * rebind.
   */
  public abstract void setVmList(@Nullable Cms4Model31212.DataEntity vmList);

  @Nullable
  public Cms4Model31212.DataEntity getVmList() {
    return vmList;
  }

  public abstract void setClick(@Nullable Cms4View31212.ItemClickHandler click);

  @Nullable
  public Cms4View31212.ItemClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityCmsTemplate31212ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31212ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_cms_template_31212_item_layout1 and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityCmsTemplate31212ItemLayout1Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31212_item_layout1, root, attachToRoot, component);
  }

  
  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsTemplate31212ItemLayout1Binding>inflateInternal(
        inflater, R.layout.activity_cms_template_31212_item_layout1, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout resource, using the default component.
   */
  public static ActivityCmsTemplate31212ItemLayout1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityCmsTemplate31212ItemLayout1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (ActivityCmsTemplate31212ItemLayout1Binding)bind(component, view, R.layout.activity_cms_template_31212_item_layout1);
  }
}

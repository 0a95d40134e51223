/*
 * Declares the typed binding for the second coupon row layout. It exposes the operation
 * LinearLayout and three bindable variables: a batch entry, the list that owns the coupons and a
 * click handler. Static inflate and bind methods return an instance for that layout. The setters
 * are abstract, so a subclass decides how a change is recorded and rebound, while the getters
 * return the stored fields.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.view.Cms4View31212;

public abstract class ActivityCmsTemplate31212ItemLayout2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout operationLayout;

  /**
   * The subclass setters assign these fields. Writing a field directly stores the value but
   * requests no rebind.
   */
  @Bindable
  public Cms4Model31212.DataEntity.BatchInfo2 vm;

  @Bindable
  public Cms4Model31212.DataEntity vmList;

  @Bindable
  public Cms4View31212.ItemClickHandler click;

  public ActivityCmsTemplate31212ItemLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout operationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationLayout = operationLayout;
  }

  public abstract void setVm(@Nullable Cms4Model31212.DataEntity.BatchInfo2 vm);

  @Nullable
  public Cms4Model31212.DataEntity.BatchInfo2 getVm() {
    return vm;
  }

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
  public static ActivityCmsTemplate31212ItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload, which
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31212ItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal returns a ViewDataBinding, and the cast relies on the item_layout2 layout
    // id.
    return (ActivityCmsTemplate31212ItemLayout2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31212_item_layout2, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31212ItemLayout2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31212_item_layout2, root, attachToRoot, bindingComponent);
  }

  public static ActivityCmsTemplate31212ItemLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31212ItemLayout2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_cms_template_31212_item_layout2.
    return (ActivityCmsTemplate31212ItemLayout2Binding)bind(bindingComponent, view, R.layout.activity_cms_template_31212_item_layout2);
  }
}

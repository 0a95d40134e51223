/*
 * Declares the typed binding for the third coupon row layout. It holds six views with ids: root
 * and content containers, left and right shadow layouts, and left and right text views. It also
 * carries the same three bindable variables as the other coupon rows and provides static inflate
 * and bind methods for activity_cms_template_31212_item_layout3. The variable setters are
 * abstract, so storing a value and scheduling a rebind is left to a subclass, while the getters
 * return the stored fields.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.view.Cms4View31212;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

public abstract class ActivityCmsTemplate31212ItemLayout3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShadowLayout leftShadowLayout;

  @NonNull
  public final ShadowLayout rightShadowLayout;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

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

  public ActivityCmsTemplate31212ItemLayout3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout,
      ShadowLayout leftShadowLayout, ShadowLayout rightShadowLayout, TextView leftTextView,
      TextView rightTextView) {
    // The views are stored exactly as passed, with no checks, and _localFieldCount goes to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.leftShadowLayout = leftShadowLayout;
    this.rightShadowLayout = rightShadowLayout;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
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
  public static ActivityCmsTemplate31212ItemLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31212ItemLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal returns a ViewDataBinding, and the cast to this type relies on the
    // item_layout3 layout id.
    return (ActivityCmsTemplate31212ItemLayout3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31212_item_layout3, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212ItemLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCmsTemplate31212ItemLayout3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cms_template_31212_item_layout3, root, attachToRoot, bindingComponent);
  }

  public static ActivityCmsTemplate31212ItemLayout3Binding bind(@NonNull View view) {
    // Binds to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31212ItemLayout3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_cms_template_31212_item_layout3.
    return (ActivityCmsTemplate31212ItemLayout3Binding)bind(bindingComponent, view, R.layout.activity_cms_template_31212_item_layout3);
  }
}

/*
 * Declares the binding for the second template layout. It holds the image view, the recycler view,
 * a bindable vm model and a bindable click handler, and offers static factories that inflate or
 * bind that layout resource. The factories without a component pass
 * DataBindingUtil.getDefaultComponent(), and all of them hand off to ViewDataBinding. The concrete
 * subclass implements both setters and finds the views.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.view.Cms4View31212;

public abstract class ActivityCmsTemplate31212Layout2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public Cms4Model31212 vm;

  /**
   * Kept for getClick; the subclass's image binding does not read it.
   */
  @Bindable
  public Cms4View31212.ItemClickHandler click;

  /**
   * The subclass finds the views before this constructor runs, and they are final afterwards; it
   * passes 0 local fields.
   */
  public ActivityCmsTemplate31212Layout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation stores the model, sets its dirty bit and schedules a rebind.
   */
  public abstract void setVm(@Nullable Cms4Model31212 vm);

  @Nullable
  public Cms4Model31212 getVm() {
    return vm;
  }

  /**
   * In the subclass this only stores the handler and requests no rebind.
   */
  public abstract void setClick(@Nullable Cms4View31212.ItemClickHandler click);

  @Nullable
  public Cms4View31212.ItemClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityCmsTemplate31212Layout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212Layout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityCmsTemplate31212Layout2Binding>inflateInternal(inflater, R.layout.activity_cms_template_31212_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCmsTemplate31212Layout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31212Layout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return ViewDataBinding.<ActivityCmsTemplate31212Layout2Binding>inflateInternal(inflater, R.layout.activity_cms_template_31212_layout2, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static ActivityCmsTemplate31212Layout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31212Layout2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCmsTemplate31212Layout2Binding)bind(component, view, R.layout.activity_cms_template_31212_layout2);
  }
}

/*
 * Typed holder for the views and variables of the activity_cms_template_31202_layout4 layout. It
 * carries two bindable variables, a Cms4Model31202 view model and a click handler, plus final
 * references to the layout's guideline and recycler view. Every static inflate and bind method
 * ends in a ViewDataBinding call keyed by that one layout id. The concrete subclass supplies setVm
 * and setClick, which store the value and schedule a rebind. The getters return whatever was last
 * stored, which may be null.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

public abstract class ActivityCmsTemplate31202Layout4Binding extends ViewDataBinding {
  /**
   * Write this through setVm: assigning the public field directly marks nothing dirty, so the
   * views would keep showing the old values.
   */
  @Bindable
  public Cms4Model31202 mVm;

  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view arguments are picked out of the array the subclass builds with mapBindings, and the
   * subclass passes zero for _localFieldCount.
   */
  public ActivityCmsTemplate31202Layout4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable Cms4Model31202 vm);

  @Nullable
  public Cms4Model31202 getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable Cms4View31202.CmsClickHandler click);

  @Nullable
  public Cms4View31202.CmsClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsTemplate31202Layout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31202Layout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; with attachToRoot false, the parent is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202Layout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsTemplate31202Layout4Binding>inflateInternal(inflater, R.layout.activity_cms_template_31202_layout4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31202Layout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the single-argument inflate reaches this
    // method with the default component.
    return ViewDataBinding.<ActivityCmsTemplate31202Layout4Binding>inflateInternal(inflater, R.layout.activity_cms_template_31202_layout4, null, false, component);
  }

  public static ActivityCmsTemplate31202Layout4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31202Layout4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this same layout id and casts the result to this
    // type.
    return (ActivityCmsTemplate31202Layout4Binding)bind(component, view, R.layout.activity_cms_template_31202_layout4);
  }
}

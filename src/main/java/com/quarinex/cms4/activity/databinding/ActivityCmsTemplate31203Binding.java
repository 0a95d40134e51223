/*
 * Typed holder for the activity_cms_template_31203 layout. Its bindable variables are a
 * Cms4Model31203 view model and a BrandPoolClickHandler. It also holds final references to six
 * views: an icon, the title row, a content layout, the recycler view, and the title and
 * description texts. Every inflate and bind overload ends in a ViewDataBinding call with that
 * layout id. The concrete subclass implements setVm and setClick, so either call stores its value
 * and schedules a rebind. The getters return the last stored value, which may be null.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.view.Cms4View31203;

public abstract class ActivityCmsTemplate31203Binding extends ViewDataBinding {
  @Bindable
  public Cms4Model31203 mVm;

  /**
   * The subclass reads this at click time, so setting a new handler changes what a click does
   * without redrawing anything.
   */
  @Bindable
  public Cms4View31203.BrandPoolClickHandler mClick;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  /**
   * The subclass passes each view from a fixed slot of its bindings array. contentLayout is the
   * view under the ll_title id, and titleLayout has no id entry.
   */
  public ActivityCmsTemplate31203Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, LinearLayout titleLayout,
      ConstraintLayout contentLayout, RecyclerView recyclerView, TextView descView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.descView = descView;
    this.titleView = titleView;
  }

  public abstract void setVm(@Nullable Cms4Model31203 vm);

  @Nullable
  public Cms4Model31203 getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable Cms4View31203.BrandPoolClickHandler click);

  @Nullable
  public Cms4View31203.BrandPoolClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsTemplate31203Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCmsTemplate31203Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsTemplate31203Binding>inflateInternal(inflater, R.layout.activity_cms_template_31203, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCmsTemplate31203Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the one-argument inflate reaches this method
    // with the default component.
    return ViewDataBinding.<ActivityCmsTemplate31203Binding>inflateInternal(inflater, R.layout.activity_cms_template_31203, null, false, component);
  }

  public static ActivityCmsTemplate31203Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsTemplate31203Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout id and casts the result to this type.
    return (ActivityCmsTemplate31203Binding)bind(component, view, R.layout.activity_cms_template_31203);
  }
}

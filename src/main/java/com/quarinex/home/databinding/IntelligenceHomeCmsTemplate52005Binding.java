/*
 * Abstract binding for the CMS template 52005 layout. It exposes seven of the layout's views as
 * final fields and one bindable variable of type Cms4Model52005. The static inflate and bind
 * factories go through ViewDataBinding with R.layout.intelligence_home_cms_template_52005, so the
 * object returned is the binding registered for that layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.quarinex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.home.R;
import com.quarinex.home.model.Cms4Model52005;

public abstract class IntelligenceHomeCmsTemplate52005Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvCountDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through the subclass's setVm and read back by getVm.
   */
  @Bindable
  public Cms4Model52005 mVm;

  /**
   * The view order here must match the bindings-array indices the subclass passes. For example,
   * shadowLayout is slot 0, the root view.
   */
  public IntelligenceHomeCmsTemplate52005Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCount, LinearLayout llContentView,
      RecyclerView recyclerView, ShadowLayout shadowLayout, TextView tvCountDesc, TextView tvMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.llContentView = llContentView;
    this.recyclerView = recyclerView;
    this.shadowLayout = shadowLayout;
    this.tvCountDesc = tvCountDesc;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses decide whether setting vm also triggers a rebind.
   */
  public abstract void setVm(@Nullable Cms4Model52005 vm);

  @Nullable
  public Cms4Model52005 getVm() {
    return mVm;
  }

  @NonNull
  public static IntelligenceHomeCmsTemplate52005Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and routes to the deprecated overload with no parent, so the view
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntelligenceHomeCmsTemplate52005Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeCmsTemplate52005Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is left
    // unattached.
    return ViewDataBinding.<IntelligenceHomeCmsTemplate52005Binding>inflateInternal(inflater, R.layout.intelligence_home_cms_template_52005, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeCmsTemplate52005Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntelligenceHomeCmsTemplate52005Binding>inflateInternal(inflater, R.layout.intelligence_home_cms_template_52005, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static IntelligenceHomeCmsTemplate52005Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntelligenceHomeCmsTemplate52005Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from intelligence_home_cms_template_52005.
    return (IntelligenceHomeCmsTemplate52005Binding)bind(component, view, R.layout.intelligence_home_cms_template_52005);
  }
}

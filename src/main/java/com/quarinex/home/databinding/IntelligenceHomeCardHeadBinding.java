/*
 * Abstract binding for the card head layout. It holds five views as final fields, plus two
 * bindable variables: a view model and a click handler. Subclasses implement the setters for those
 * variables, and the getters read the fields back. The static inflate and bind factories go
 * through ViewDataBinding with R.layout.intelligence_home_card_head, so the object returned is the
 * binding registered for that layout. The shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.quarinex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.home.R;
import com.quarinex.home.fragment.IntelligenceHomeFragment;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;

public abstract class IntelligenceHomeCardHeadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView detailsText;

  /**
   * Written by the subclass's setVm, which also sets a dirty bit and requests a rebind; assigning
   * this public field directly stores the value without scheduling any view update.
   */
  @Bindable
  public IntelligenceHomeViewModel mVm;

  /**
   * Holds the click target that the click callbacks read when a click happens, not when it is
   * bound.
   */
  @Bindable
  public IntelligenceHomeFragment.ClickHandler mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks by slot. The five
   * views are taken from the bindings array the subclass builds.
   */
  public IntelligenceHomeCardHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, TextView dayText, TextView monthText,
      TextView detailsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.dayText = dayText;
    this.monthText = monthText;
    this.detailsText = detailsText;
  }

  /**
   * Implementations must mark the binding dirty and request a rebind, so that views showing
   * view-model data refresh.
   */
  public abstract void setVm(@Nullable IntelligenceHomeViewModel vm);

  @Nullable
  public IntelligenceHomeViewModel getVm() {
    return mVm;
  }

  /**
   * The value set here takes effect on the next click, because the callbacks read mClick at that
   * moment.
   */
  public abstract void setClick(@Nullable IntelligenceHomeFragment.ClickHandler click);

  @Nullable
  public IntelligenceHomeFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static IntelligenceHomeCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and routes to the deprecated overload with no parent, so the
    // inflated view is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntelligenceHomeCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<IntelligenceHomeCardHeadBinding>inflateInternal(inflater, R.layout.intelligence_home_card_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntelligenceHomeCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntelligenceHomeCardHeadBinding>inflateInternal(inflater, R.layout.intelligence_home_card_head, null, false, component);
  }

  /**
   * Binds an already-inflated view of this layout using the default component.
   */
  public static IntelligenceHomeCardHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntelligenceHomeCardHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from intelligence_home_card_head; a view
    // from another layout does not yield this type.
    return (IntelligenceHomeCardHeadBinding)bind(component, view, R.layout.intelligence_home_card_head);
  }
}

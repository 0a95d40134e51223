/*
 * Data-binding base for the stage selection screen. It holds two bindable variables, the
 * activity's StageSelectClickHandler and a RuleSelectViewModel, and the screen's views: a recycler
 * list, a content frame, a content layout, an empty-state text and a title bar. Static factories
 * inflate pos_stage_select_layout or wrap an existing view in this binding. Subclasses implement
 * the setters, and the getters here only return the stored fields.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosStageSelectActivity;
import com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosStageSelectLayoutBinding extends ViewDataBinding {
  @Bindable
  public PosStageSelectActivity.StageSelectClickHandler mClick;

  @Bindable
  public RuleSelectViewModel mVm;

  @NonNull
  public final BBSRecyclerView2 recyclerView;

  /**
   * Like the other views, this is fixed at construction and never reassigned, since the fields are
   * final.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The views come from the concrete binding, which finds them in the inflated layout.
   */
  public PosStageSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBSRecyclerView2 recyclerView, FrameLayout contentFrame, LinearLayout contentLayout,
      TextView emptyText, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the handler and request a rebind.
   */
  public abstract void setClick(@Nullable PosStageSelectActivity.StageSelectClickHandler click);

  @Nullable
  public PosStageSelectActivity.StageSelectClickHandler getClick() {
    return mClick;
  }

  /**
   * Implementations store the view model and request a rebind.
   */
  public abstract void setVm(@Nullable RuleSelectViewModel vm);

  @Nullable
  public RuleSelectViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PosStageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosStageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the caller must add the returned root to a view hierarchy.
    return (PosStageSelectLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pos_stage_select_layout,
        null, false, bindingComponent);
  }

  @NonNull
  public static PosStageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosStageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PosStageSelectLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pos_stage_select_layout,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this screen layout.
   */
  public static PosStageSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosStageSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding created for this layout id is cast back to the base type.
    return (PosStageSelectLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pos_stage_select_layout);
  }
}

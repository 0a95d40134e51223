/*
 * Data-binding base for one row of the stage selection list. It declares the two bindable
 * variables, a StageModel and the activity's StageSelectClickHandler, along with the row views
 * that have ids but no bindings. It also offers static factories to inflate the row layout or wrap
 * an existing view. Its setters are abstract, so the concrete binding records what changed and
 * schedules a rebind, while the getters here just return the stored fields.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosStageSelectActivity;
import com.quarinex.pos.model.StageModel;

public abstract class PosStageSelectItemLayoutBinding extends ViewDataBinding {
  /**
   * Read by getVm; it is written by the subclass setter, which also starts observing the model.
   */
  @Bindable
  public StageModel mVm;

  @Bindable
  public PosStageSelectActivity.StageSelectClickHandler mClick;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TypeFaceTextView actionText;

  @NonNull
  public final View failView;

  /**
   * The four views arrive already located by the subclass from the binding map and are stored
   * once.
   */
  public PosStageSelectItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView failIcon, LinearLayout rightLayout, TypeFaceTextView actionText, View failView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failIcon = failIcon;
    this.rightLayout = rightLayout;
    this.actionText = actionText;
    this.failView = failView;
  }

  /**
   * Implementations must flag the model as dirty and request a rebind.
   */
  public abstract void setVm(@Nullable StageModel vm);

  @Nullable
  public StageModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable PosStageSelectActivity.StageSelectClickHandler click);

  @Nullable
  public PosStageSelectActivity.StageSelectClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static PosStageSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosStageSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row's root layout_ attributes are not resolved, so this overload suits
    // views that are added elsewhere later.
    return (PosStageSelectItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.pos_stage_select_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static PosStageSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosStageSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PosStageSelectItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.pos_stage_select_item_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this row layout instead of inflating a new one.
   */
  public static PosStageSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosStageSelectItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding created for this layout id is cast back to the base type.
    return (PosStageSelectItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pos_stage_select_item_layout);
  }
}

package com.daldenia.component.officialaccounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountContentTagActivity;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel;
import com.daldenia.component.officialaccounts.R;

import cn.udesk.BR;

/**
 * The content tag screen's binding: cancel and confirm go to the click handler; the button bar shows while the
 * view model's visible flag is set.
 */
public class LKOfficialAccountContentTagLayoutBindingImpl extends LKOfficialAccountContentTagLayoutBinding {

  /** Whether a value changed since the views were last bound. */
  public boolean mDirty = true;

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.group_recycler_view, 2);
    sViewsWithIds.put(R.id.tag_recycler_view, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
    sViewsWithIds.put(R.id.ll_operation, 6);
  }

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final TextView mboundView5;

  @NonNull
  public final View mboundView6;

  public LKOfficialAccountContentTagLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LKOfficialAccountContentTagLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (com.daldenia.component.ui.view.EmptyLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    ((View) bindings[0]).setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView6 = (View) bindings[6];
    mboundView4.setOnClickListener(v -> {
      if (mClick != null) {
        mClick.onCancelClick(v);
      }
    });
    mboundView5.setOnClickListener(v -> {
      if (mClick != null) {
        mClick.onConfirmClick(v);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.vm == variableId) {
      setVm((LKOfficialAccountContentTagViewModel) variable);
    } else if (BR.click == variableId) {
      setClick((LKOfficialAccountContentTagActivity.ClickHandler) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setVm(@Nullable LKOfficialAccountContentTagViewModel Vm) {
    this.mVm = Vm;
    updateRegistration(0, Vm == null ? null : Vm.getVisible());
    notifyPropertyChanged(BR.vm);
    mDirty = true;
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable LKOfficialAccountContentTagActivity.ClickHandler Click) {
    this.mClick = Click;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    mDirty = true;
    requestRebind();
    return true;
  }

  @Override
  public void executeBindings() {
    mDirty = false;
    LKOfficialAccountContentTagViewModel vm = mVm;
    Boolean visible = vm == null ? null : vm.getVisible().get();
    mboundView6.setVisibility(Boolean.FALSE.equals(visible) ? View.GONE : View.VISIBLE);
  }
}

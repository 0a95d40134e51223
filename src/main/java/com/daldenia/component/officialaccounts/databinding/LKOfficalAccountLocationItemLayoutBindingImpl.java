/*
 * Fills in the item views from the three bindable variables, using a bit set of dirty flags. Each
 * setter stores its value, sets its own bit, notifies property observers and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and updates only the views
 * whose inputs changed. Bit 0x8 is set by invalidateAll, which the constructor also calls once.
 * Every mask includes that bit, so a full invalidation refreshes all views.
 */
package com.daldenia.component.officialaccounts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.location.model.AppLocationPoiInfo;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

public class LKOfficalAccountLocationItemLayoutBindingImpl extends LKOfficalAccountLocationItemLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final android.widget.ImageView mboundView3;

  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  public long mDirtyFlags = -1;

  public LKOfficalAccountLocationItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LKOfficalAccountLocationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Title is bindings[1] and address is bindings[2]. They are passed in swapped order to fit the
    // parent constructor's address-then-title parameters.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.rootLayout.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.addressText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because the single bit 0x8 is enough: every mask in
      // executeBindings includes it.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than these three return false. A value of the wrong type throws ClassCastException
    // at the cast.
    if (BR.isSelected == variableId) {
      setIsSelected((Boolean) variable);
    }
    else if (BR.isShowFullAddress == variableId) {
      setIsShowFullAddress((Boolean) variable);
    }
    else if (BR.vm == variableId) {
      setVm((AppLocationPoiInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isSelected);
    super.requestRebind();
  }
  @Override
  public void setIsShowFullAddress(@Nullable Boolean IsShowFullAddress) {
    this.mIsShowFullAddress = IsShowFullAddress;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isShowFullAddress);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable AppLocationPoiInfo Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the same lock means a setter that runs after this point sets a fresh bit
      // and triggers a later pass, so its change is not lost.
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.Boolean isShowFullAddress = mIsShowFullAddress;
    com.daldenia.component.location.model.AppLocationPoiInfo vm = mVm;
    java.lang.String vmTitle = null;
    boolean ViewisGoneFalseIsSelected = false;
    boolean ViewisGoneFalseIsShowFullAddress = false;
    java.lang.String vmAddress = null;

    // 0x9 covers isSelected or a full invalidation. safeUnbox turns a null Boolean into false.
    if ((dirtyFlags & 0x9L) != 0) {

                ViewisGoneFalseIsSelected = safeUnbox(isSelected);
    }
    if ((dirtyFlags & 0xaL) != 0) {

                ViewisGoneFalseIsShowFullAddress = safeUnbox(isShowFullAddress);
    }
    // 0xc covers vm or a full invalidation. For example, after only setVm the flags are 0x4, so
    // this step and the text step run while both visibility steps are skipped. A null vm leaves
    // title and address null.
    if ((dirtyFlags & 0xcL) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                    // read vm.address
                    vmAddress = vm.getAddress();
                }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The second argument is the unboxed selection flag; the third is always the constant false.
      CommonBindingAdapters.setVisibilityState(this.mboundView3, ViewisGoneFalseIsSelected, false);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, vmAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmTitle);
    }
    // Runs after setText, so on a full pass the address gets its text before its visibility is
    // set.
    if ((dirtyFlags & 0xaL) != 0) {
      CommonBindingAdapters.setVisibilityState(this.addressText, ViewisGoneFalseIsShowFullAddress, false);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): isShowFullAddress
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
      flag mapping end*/
}

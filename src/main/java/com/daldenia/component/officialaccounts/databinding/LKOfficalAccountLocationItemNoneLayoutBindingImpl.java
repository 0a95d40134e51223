/*
 * Shows or hides the item's ImageView from the selection flag. It uses the same dirty-bit scheme
 * as the full item binding, but with only two bits. setIsSelected sets bit 0x1, notifies observers
 * and requests a rebind. invalidateAll, which the constructor calls once, sets bit 0x4.
 * executeBindings reads and clears the bits under the object lock and updates the image when
 * either bit is set.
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

public class LKOfficalAccountLocationItemNoneLayoutBindingImpl extends LKOfficalAccountLocationItemNoneLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final android.widget.ImageView mboundView1;

  /**
   * -1 sets every bit, so hasPendingBindings is true from creation until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1;

  public LKOfficalAccountLocationItemNoneLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of views to locate: the root at index 0 and the image at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LKOfficalAccountLocationItemNoneLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    this.rootLayout.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-invalidation bit and is part of the 0x5 mask used when binding.
      mDirtyFlags = 4L;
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
    // Unknown ids return false; a value of the wrong type fails at the cast.
    if (BR.isSelected == variableId) {
      setIsSelected((Boolean) variable);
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
  public void setVm(@Nullable AppLocationPoiInfo Vm) {
    this.mVm = Vm;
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
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    boolean ViewisGoneFalseIsSelected = false;

    // Example: after only setIsSelected(null), the flags are 0x1, so the mask matches. safeUnbox
    // yields false, and that is passed on as the visibility argument.
    if ((dirtyFlags & 0x5L) != 0) {

                ViewisGoneFalseIsSelected = safeUnbox(isSelected);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      CommonBindingAdapters.setVisibilityState(this.mboundView1, ViewisGoneFalseIsSelected, false);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): isSelected
        flag 2 (0x4L): null
      flag mapping end*/
}

/*
 * Drives the tag choice dialog's recycler view from the home view model by watching its refreshing
 * and categoryState LiveData. It uses the same dirty-bit scheme as the category layout binding,
 * but the slots are swapped: slot 0 and bit 0x1 belong to refreshing, and slot 1 and bit 0x2
 * belong to categoryState.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class PosterChoiceTagDialogBindingImpl extends PosterChoiceTagDialogBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The text view is found by its id rather than a binding tag and lands in slot 2. That is why
    // mapBindings below allocates three slots: root, recycler view and this text view.
    sViewsWithIds.put(R.id.tv_test, 2);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public PosterChoiceTagDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public PosterChoiceTagDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 2, for the two watched LiveData fields. Nothing is bound to the
    // text view, so its tag is not cleared below.
    super(bindingComponent, root, 2
        , (BBSRecyclerView2) bindings[1]
        , (TextView) bindings[2]
        );
    this.recyclerView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    if (BR.vm == variableId) {
      setVm((PosterHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable PosterHomeViewModel vm) {
    this.viewModel = vm;
    synchronized(this) {
        // Bit 0x4 lies in both 0xd and 0xe, so replacing the model re-reads and re-registers both
        // LiveData fields.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is refreshing here. The case order must match the registrations in executeBindings,
      // or the wrong bit is marked.
      case 0 :
        return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelData((LiveData<ListDataModel>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelData(LiveData<ListDataModel> ViewModelData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PosterHomeViewModel vm = viewModel;
    boolean vmVisibleGetValueUnboxed = false;
    ListDataModel vmDataGetValue = null;
    LiveData<ListDataModel> vmData1 = null;
    LiveData<Boolean> vmVisible = null;
    Boolean vmVisibleGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // Here 0xd (0x1 | 0x4 | 0x8) selects refreshing, not the list data. Example: categoryState
      // fires, giving flags 0x2; 0x2 & 0xd is 0, so refreshing is not re-read, while 0x2 & 0xe is
      // 0x2, so the list data is.
      if ((dirtyFlags & 0xdL) != 0) {

          if (vm != null) {
              // read vm.refreshing
              vmVisible = vm.refreshing;
          }
          // A null vm registers null, which clears the observer on an earlier model's refreshing.
          updateLiveDataRegistration(0, vmVisible);

          if (vmVisible != null) {
              // read vm.refreshing.getValue()
              vmVisibleGetValue = vmVisible.getValue();
          }


          // read safeUnbox(vm.refreshing.getValue())
          vmVisibleGetValueUnboxed = ViewDataBinding.safeUnbox(vmVisibleGetValue);
      }
      if ((dirtyFlags & 0xeL) != 0) {

          if (vm != null) {
              // read vm.categoryState
              vmData1 = vm.categoryState;
          }
          updateLiveDataRegistration(1, vmData1);

          if (vmData1 != null) {
              // read vm.categoryState.getValue()
              vmDataGetValue = vmData1.getValue();
          }
      }
    }
    // When both bits are dirty, the list data is set before the refreshing value is passed on.
    if ((dirtyFlags & 0xeL) != 0) {

      CommonBindingAdapters.setBbsListData(this.recyclerView, vmDataGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmVisibleGetValueUnboxed);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.refreshing
      flag 1 (0x2L): vm.categoryState
      flag 2 (0x4L): vm
      flag 3 (0x8L): invalidate all
  flag mapping end*/
}

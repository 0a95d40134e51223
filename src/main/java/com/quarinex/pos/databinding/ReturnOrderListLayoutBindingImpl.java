/*
 * Implements the return order list screen binding. It pulls the title, the order list and a
 * list-changed flag from ReturnOrderListViewModel, applies them to the title bar and
 * BBSRecyclerView2, and wires textAction to the handler's submitReturn. Unlike the row binding,
 * setVm registers nothing itself: executeBindings fetches the view model's ObservableField and two
 * LiveData objects and registers them in slots 0 to 2, so their later changes return through
 * onFieldChange as dirty bits. The bits are 0x1 title, 0x2 list data, 0x4 list-changed flag, 0x8
 * view model replaced, 0x10 handler replaced and 0x20 full invalidation.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.model.PosUserOrder;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnOrderListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;
import jp.lorronia.ListData;

public class ReturnOrderListLayoutBindingImpl extends ReturnOrderListLayoutBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both frame layouts are found by id and go into bindings slots 4 and 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_title_layout, 4);
    sViewsWithIds.put(R.id.confirm_layout, 5);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * The only click listener, with source id 1, attached to textAction.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback0;

  public ReturnOrderListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the size of the bindings array: slots 0 to 3 hold tagged views and slots 4 and 5 hold
    // the views from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ReturnOrderListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local field slots are reserved: 0 for the title field, 1 for the list LiveData and 2
    // for the list-changed LiveData.
    super(bindingComponent, root, 3
      , (BBSRecyclerView2) bindings[2]
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.FrameLayout) bindings[4]
      , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.recyclerView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleBar.setTag(null);
    this.textAction.setTag(null);
    setRootTag(root);
    // listeners
    mCallback0 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask that executeBindings tests, so it rebinds the title, list,
        // flag and click listener together.
        mDirtyFlags = 0x20L;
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
      setVm((ReturnOrderListViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((ReturnOrderListActivity.ItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable ReturnOrderListViewModel Vm) {
    // Setting 0x8 alone re-reads all three view model members, because 0x8 is in masks 0x29, 0x2a
    // and 0x2c.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable ReturnOrderListActivity.ItemActionHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // 0x10 appears in no executeBindings mask, because submitReturn is looked up from mClick
      // only when the tap happens.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These casts match the objects registered for each slot in executeBindings, so the slot
        // numbers there and here must stay in step.
        return onChangeVmTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeVmListData((LiveData<ListData<PosUserOrder>>) object, fieldId);
      case 2 :
        return onChangeVmNotifyCurrentListChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeVmTitle(ObservableField<String> Vm, int fieldId) {
    // Only BR._all notices mark the title dirty; other property ids return false and trigger
    // nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVmListData(LiveData<ListData<PosUserOrder>> Vm, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVmNotifyCurrentListChanged(MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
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
      // Taking and clearing the mask inside the lock means a change arriving mid-pass sets bits
      // for a later pass rather than being dropped.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> vmNotifyCurrentListChanged = null;
    androidx.lifecycle.LiveData<ListData<PosUserOrder>> vmListData = null;
    com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnOrderListViewModel vm = mVm;
    java.lang.String vmTitleGet = null;
    ListData<PosUserOrder> vmListDataGetValue = null;
    boolean vmNotifyCurrentListChangedGetValue = false;
    androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

    // 0x2f covers every read mask below, so when only 0x10 is set, no view model member is
    // touched.
    if ((dirtyFlags & 0x2fL) != 0) {
        if ((dirtyFlags & 0x29L) != 0) {
          if (vm != null) {
            // read vm.getTitle()
            vmTitle = vm.getTitle();
          }
          // Registration runs even when vmTitle is null, which drops the observer on an earlier
          // view model's title once the model is replaced or cleared.
          updateRegistration(0, vmTitle);
          if (vmTitle != null) {
            // read vm.getTitle().get()
            vmTitleGet = vmTitle.get();
          }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
          if (vm != null) {
            // read vm.getListData()
            vmListData = vm.getListData();
          }
          // The LiveData is registered with the lifecycle-aware variant; its value is read now and
          // again each time the LiveData emits.
          updateLiveDataRegistration(1, vmListData);
          if (vmListData != null) {
            // read vm.getListData().getValue()
            vmListDataGetValue = vmListData.getValue();
          }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
          if (vm != null) {
            // read vm.getNotifyCurrentListChanged()
            vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
          }
          // Registered in slot 2 like the list. The safeUnbox that follows turns a missing
          // LiveData or a null value into false, so the adapter gets a primitive.
          updateLiveDataRegistration(2, vmNotifyCurrentListChanged);
          // read vm.getNotifyCurrentListChanged().getValue()
          vmNotifyCurrentListChangedGetValue = ViewDataBinding.safeUnbox(vmNotifyCurrentListChanged != null
              ? vmNotifyCurrentListChanged.getValue() : null);
        }
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedGetValue);
    }
    // For example, when the list LiveData emits, onChangeVmListData sets 0x2. 0x2 & 0x2a is
    // non-zero while 0x2 & 0x29 and 0x2 & 0x2c are zero, so only setListData runs, with the new
    // value.
    if ((dirtyFlags & 0x2aL) != 0) {
      CommonBindingAdapters.setListData(this.recyclerView, vmListDataGetValue);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      // Only the title text comes from the view model; the other four title bar arguments are
      // always null here.
      CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Attached only on a full invalidation, since mCallback0 never changes after construction.
      this.textAction.setOnClickListener(mCallback0);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click
    com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity.ItemActionHandler click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;

    // sourceId is not checked because mCallback0 is the only listener. mClick is copied to a local
    // so a concurrent setClick cannot null it between the check and the call.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {
      click.submitReturn();
    }
  }
}

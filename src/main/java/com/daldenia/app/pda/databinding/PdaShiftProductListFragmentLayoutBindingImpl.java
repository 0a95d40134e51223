/*
 * Feeds the product list fragment's recycler view from a PdaShiftProductListViewModel: the list
 * data LiveData goes to setBbsListData and a boolean LiveData goes to setNotifyListChanged. Bits
 * in mDirtyFlags record what changed: 0x1 is list data, 0x2 the refresh flag, 0x4 the view model
 * and 0x8 full invalidation. Setters and LiveData callbacks set these bits under the lock and
 * request a rebind. executeBindings takes and clears the bits, then uses masks 0xd and 0xe so that
 * each LiveData is re-read and re-observed only when it or the view model changed, or on full
 * invalidation.
 */
package com.daldenia.app.pda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class PdaShiftProductListFragmentLayoutBindingImpl extends PdaShiftProductListFragmentLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PdaShiftProductListFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two mapped views: index 0 is the root ConstraintLayout and index 1 is the recycler view;
        // no ids are looked up separately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PdaShiftProductListFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here counts LiveData slots, not views: slot 0 watches listData and slot 1 watches
        // notifyCurrentListChanged.
        super(bindingComponent, root, 2
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks tested in executeBindings, so a full invalidation
                // re-reads both LiveData values; no view here reacts to this bit on its own.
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
            setVm((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting a new view model, or null, marks both LiveData paths dirty through bit 0x4,
            // so the observers move to the new view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListDataChanged((MutableLiveData<ListDataModel>) object, fieldId);
            case 1 :
                return onNotifyCurrentListChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-value notification BR._all counts; bit 0x1 is ORed in so that earlier pending
     * bits survive.
     */
    public final boolean onListDataChanged(MutableLiveData<ListDataModel> ListDataModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNotifyCurrentListChanged(MutableLiveData<Boolean> NotifyCurrentListChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change that arrives while bindings run sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // liveData.value
        ListDataModel vmListDataValue = null;
        // vm.listData
        LiveData<ListDataModel> vmListData1 = null;
        // vm
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel vm = mVm;
        // liveData.value
        java.lang.Boolean vmNotifyCurrentListChangedValue = null;
        // vm.notifyCurrentListChanged
        LiveData<Boolean> vmNotifyCurrentListChanged1 = null;
        // unboxed liveData.value
        boolean vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.listData
                    vmListData1 = vm.getListData();
                }
                // Passing null when vm is null drops any observer on the old listData, and the
                // list adapter then receives null.
                updateLiveDataRegistration(0, vmListData1);

                if (vmListData1 != null) {
                    // read liveData.value
                    vmListDataValue = vmListData1.getValue();
                }
            }
            // Example: a new value in notifyCurrentListChanged sets 0x2; 0x2 & 0xe is nonzero and
            // 0x2 & 0xd is zero, so only this branch runs and the list data is not pushed again.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.notifyCurrentListChanged
                    vmNotifyCurrentListChanged1 = vm.getNotifyCurrentListChanged();
                }
                updateLiveDataRegistration(1, vmNotifyCurrentListChanged1);
                if (vmNotifyCurrentListChanged1 != null) {
                    vmNotifyCurrentListChangedValue = vmNotifyCurrentListChanged1.getValue();
                }

                // A null Boolean from any missing link becomes false before it reaches the
                // adapter.
                vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyCurrentListChangedValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.listData
        flag 1 (0x2L): vm.notifyCurrentListChanged
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}

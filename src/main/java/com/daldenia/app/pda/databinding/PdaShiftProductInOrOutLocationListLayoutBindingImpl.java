/*
 * Drives the location list screen. A view model exposes two LiveData values, the list data and a
 * boolean refresh signal, which are pushed into the recycler view, while the title bar receives a
 * fixed title. setVm, LiveData callbacks routed through onFieldChange, and invalidateAll each set
 * one bit in mDirtyFlags and schedule a rebind. executeBindings takes the bits and uses masks to
 * re-read and re-register only the affected LiveData before calling the shared binding adapters.
 * The title container and search view are located by id but receive no bound values.
 */
package com.daldenia.app.pda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.app.pda.R;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class PdaShiftProductInOrOutLocationListLayoutBindingImpl extends PdaShiftProductInOrOutLocationListLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids place the title container and search view at slots 3 and 4 of the mapped
        // array, so they are found even though nothing is bound to them.
        sViewsWithIds.put(R.id.fl_title_layout, 3);
        sViewsWithIds.put(R.id.search_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PdaShiftProductInOrOutLocationListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PdaShiftProductInOrOutLocationListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes vm.listData and slot 1 observes
        // vm.notifyCurrentListChanged, matching the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.daldenia.component.lkui.view.AppSearchView) bindings[4]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it falls inside masks 0xd and 0xe, so every branch of
                // executeBindings runs, including the title bar, which reacts to this bit alone.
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
            setVm((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in 0xd and 0xe but not in 0x8, so a new view model refreshes and
            // re-observes both LiveData values without reapplying the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true asks
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onListDataChanged((MutableLiveData<ListDataModel>) object, fieldId);
            case 1 :
                return onNotifyCurrentListChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onListDataChanged(MutableLiveData<ListDataModel> ListDataModel, int fieldId) {
        // Any other field id is ignored and returns false, so no rebind is requested for it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // liveData.value
        ListDataModel vmListDataValue = null;
        // vm.listData
        LiveData<ListDataModel> vmListData1 = null;
        // vm
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel vm = mVm;
        // liveData.value
        java.lang.Boolean vmNotifyCurrentListChangedValue = null;
        // vm.notifyCurrentListChanged
        LiveData<Boolean> vmNotifyCurrentListChanged1 = null;
        // unboxed liveData.value
        boolean vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue = false;

        // Example: a listData change sets 0x1; 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, so only
        // the list is re-read, and the refresh flag and title are left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.listData
                    vmListData1 = vm.getListData();
                }
                // Called even when vm is null so that an observer on a previous view model's
                // LiveData is replaced; passing null leaves slot 0 unobserved.
                updateLiveDataRegistration(0, vmListData1);

                if (vmListData1 != null) {
                    // read liveData.value
                    vmListDataValue = vmListData1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.notifyCurrentListChanged
                    vmNotifyCurrentListChanged1 = vm.getNotifyCurrentListChanged();
                }
                updateLiveDataRegistration(1, vmNotifyCurrentListChanged1);
                if (vmNotifyCurrentListChanged1 != null) {
                    vmNotifyCurrentListChangedValue = vmNotifyCurrentListChanged1.getValue();
                }

                // safeUnbox turns a null Boolean, whether from a missing vm, a missing LiveData or
                // an unset value, into false, so the adapter receives a primitive.
                vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyCurrentListChangedValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedValueJavaLangBooleanViewDataBindingSafeUnboxNotifyCurrentListChangedValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title is a fixed string literal, and the remaining adapter arguments are passed
            // as null.
            CommonBindingAdapters.setTitleBar(this.titleBar, "储位选择", null, null, null, null);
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

/*
 * Keeps a recycler view in step with a poster category view model by watching two of its LiveData
 * fields and passing their values to shared binding adapters. One long of dirty bits records what
 * changed. Setters and LiveData callbacks set bits under the instance lock and ask for a rebind.
 * executeBindings later takes and clears the bits in one step and reapplies only the adapters
 * whose inputs changed. The list shows no data until a view model is set through setVm or
 * setVariable.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.decoration.poster.mvvm.viewmodel.PosterCategoryViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class PosterCategoryLayoutBindingImpl extends PosterCategoryLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public PosterCategoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The super call passes 2 as the local field count, one slot for each watched LiveData. Ids 0
     * and 1 match the cases in onFieldChange and the registrations in executeBindings.
     */
    public PosterCategoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (BBSRecyclerView2) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from the invalidate-all bit 0x8 makes the first pass apply both adapters,
        // because 0x8 falls inside both the 0xd and 0xe masks.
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
        // Only the vm variable is known here. Any other id leaves the binding untouched and
        // returns false, so the caller can tell it was not applied.
        if (BR.vm == variableId) {
            setVm((PosterCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PosterCategoryViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for uiState, 1 for
        // loadingState. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData<ListDataModel>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(MutableLiveData<ListDataModel> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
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
            // Flags are copied and cleared in one locked step. A change that arrives while
            // bindings run sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean vmVisibleGetValue = null;
        boolean vmVisibleGetValueUnboxed = false;
        LiveData<ListDataModel> vmData1 = null;
        LiveData<Boolean> vmVisible = null;
        PosterCategoryViewModel vm = this.vm;
        ListDataModel vmDataGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so uiState is re-read when its LiveData fired, when the view
            // model was replaced, or after invalidateAll. Example: only loadingState changed, so
            // flags are 0x2; 0x2 & 0xd is 0 and the list data is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.uiState
                        vmData1 = vm.uiState;
                    }
                    // This runs even when vm is null, so a null registration drops the observer
                    // left on an earlier view model's LiveData.
                    updateLiveDataRegistration(0, vmData1);

                    if (vmData1 != null) {
                        // read vm.uiState.getValue()
                        vmDataGetValue = vmData1.getValue();
                    }
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.loadingState
                        vmVisible = vm.loadingState;
                    }
                    updateLiveDataRegistration(1, vmVisible);

                    // With no view model or no value yet, vmVisibleGetValue stays null, which
                    // safeUnbox below turns into false.
                    if (vmVisible != null) {
                        // read vm.loadingState.getValue()
                        vmVisibleGetValue = vmVisible.getValue();
                    }


                    // read safeUnbox(vm.loadingState.getValue())
                    vmVisibleGetValueUnboxed = ViewDataBinding.safeUnbox(vmVisibleGetValue);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CommonBindingAdapters.setBbsListData(this.recyclerView, vmDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmVisibleGetValueUnboxed);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.uiState
        flag 1 (0x2L): vm.loadingState
        flag 2 (0x4L): vm
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

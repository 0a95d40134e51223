/*
 * Keeps the poster list screen in step with its PosterListViewModel: the title drives the title
 * bar, the list state feeds the recycler view, and the loading flag triggers a list refresh. Three
 * observables of the model are tracked in local slots 0 to 2, an ObservableField and two
 * MutableLiveData, each owning one dirty bit. The model itself uses bit 0x8 and invalidate-all
 * uses bit 0x10. Callbacks and setVm only set bits and request a rebind. executeBindings snapshots
 * the bits, re-registers and reads only the affected observables, then updates only the views
 * whose masks match.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class PosterListActivityLayoutBindingImpl extends PosterListActivityLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title frame has an id but no expression, so mapping finds it by id and places it in
        // slot 3.
        sViewsWithIds.put(R.id.fl_title_layout, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PosterListActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PosterListActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: title in 0, uiState in 1, loading in 2, matching the registrations
        // made in executeBindings.
        super(bindingComponent, root, 3
            , (BBSRecyclerView2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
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
                // 0x10 is part of every mask used in executeBindings (0x19, 0x1a, 0x1c), so all
                // three views are refreshed.
                mDirtyFlags = 0x10L;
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
            setVm((com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel Vm) {
        // The model itself is not registered, only its fields are, so swapping models is noticed
        // only through this setter. Bit 0x8 is in all three masks, so a new model refreshes the
        // title, the list and the loading state together.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on executeBindings having registered each slot with that exact
                // type.
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewStateChanged((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a whole-value change sets bit 0x1. That bit reaches the title bar through the 0x19
        // mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewStateChanged(androidx.lifecycle.MutableLiveData<ListDataModel> ViewState, int fieldId) {
        // Bit 0x2 is matched only by the 0x1a mask, so a new list state re-reads uiState and
        // resets the recycler data without touching the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Bit 0x4 is matched only by the 0x1c mask, which re-reads loading and notifies the list.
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
            // Takes and clears the flags atomically, so a change arriving mid-pass sets new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitle = null;
        ListDataModel vmViewStateValue = null;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmViewState = null;
        com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;
        boolean vmLoadingGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> vmTitle1 = null;
        java.lang.Boolean vmLoadingValue = null;

        // 0x1f is the union of all five bits. If none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title 0x1 plus vm 0x8 plus invalidate 0x10. For example, a set on the title
            // field sets only 0x1, so this block and the title bar update run while the list is
            // left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (vm != null) {
                            // read vm.title
                            vmTitle1 = vm.title;
                        }
                        // Runs even when the field is null, so a null or replaced model drops the
                        // old field from slot 0.
                        updateRegistration(0, vmTitle1);


                        if (vmTitle1 != null) {
                            // read vm.title.get()
                            vmTitle = vmTitle1.get();
                        }
            }
            // 0x1a is viewState 0x2 plus vm 0x8 plus invalidate 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (vm != null) {
                            // read vm.uiState
                            vmViewState = vm.uiState;
                        }
                        // LiveData slots use the LiveData form of registration. Changes arrive
                        // only after a lifecycle owner has been set on the binding.
                        updateLiveDataRegistration(1, vmViewState);


                        if (vmViewState != null) {
                            // read vm.uiState.getValue()
                            vmViewStateValue = vmViewState.getValue();
                        }
            }
            // 0x1c is loading 0x4 plus vm 0x8 plus invalidate 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (vm != null) {
                            // read vm.loading
                            vmLoading = vm.loading;
                        }
                        updateLiveDataRegistration(2, vmLoading);


                        if (vmLoading != null) {
                            // read vm.loading.getValue()
                            vmLoadingValue = vmLoading.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue())
                        vmLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // vmViewStateValue stays null when there is no model or the LiveData holds no value,
            // and the adapter is then called with null.
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmViewStateValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmLoadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only the title text is supplied. The remaining four adapter arguments are passed as
            // null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitle, null, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): viewState
        flag 2 (0x4L): loading
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Connects an AppCmsViewModel to the CMS screen: page title to the title bar, list data and
 * loading flag to the recycler view through CommonBindingAdapters. Each source has a bit in
 * mDirtyFlags; setVm, invalidateAll and the three change callbacks set bits, and executeBindings
 * takes and clears them under the lock. It then re-registers whichever observables it reads and
 * pushes only the affected values. Registration slots 0, 1 and 2 must match the case numbers in
 * onFieldChange, or change callbacks reach the wrong handler.
 */
package com.quarinex.template.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.udesk.BR;
import com.quarinex.template.R;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;

import jp.lorronia.ListData;

import app.binding.common.CommonBindingAdapters;

public class AppCmsLayoutBindingImpl extends AppCmsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views with no bound expression get id entries; they land at indices 3 and
        // 4, the indices the constructor reads for titleLayout and contentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 3);
        sViewsWithIds.put(R.id.cms_content_container, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppCmsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: root 0, title bar 1, list 2, title frame 3, content container 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AppCmsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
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
                // Only flag 4 is set, yet every mask in executeBindings includes 0x10, so all
                // three values are reread and pushed.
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
            setVm((AppCmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AppCmsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 is in every mask too, so a new model refreshes title, list and loading state
            // together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when the observable in slot localFieldId notifies; a true result marks the
        // binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCmsDataChanged((androidx.lifecycle.MutableLiveData<ListData<com.quarinex.template.model.CmsModel>>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Vm_pageTitle, int fieldId) {
        // Only whole-object notifications (BR._all) count; a notification for any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCmsDataChanged(androidx.lifecycle.MutableLiveData<ListData<com.quarinex.template.model.CmsModel>> Vm_cmsModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm_loadingState, int fieldId) {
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmPageTitle = null;
        java.lang.String vmPageTitleGet = null;
        androidx.lifecycle.MutableLiveData<ListData<com.quarinex.template.model.CmsModel>> vmCmsModels = null;
        com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel vm = mVm;
        ListData<com.quarinex.template.model.CmsModel> vmCmsModelsGetValue = null;
        boolean vmLoadingStateGetValueGetBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoadingState = null;
        java.lang.Boolean vmLoadingStateGetValue = null;

        // 0x1f covers all five flags, so the reads below are skipped when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 joins the title flag 0x1 with model flag 0x8 and full flag 0x10, so a change
            // only to the list or loading state skips this block; slot 0 is re-registered before
            // the title is read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.pageTitle
                        vmPageTitle = vm.pageTitle;
                    }
                    updateRegistration(0, vmPageTitle);


                    if (vmPageTitle != null) {
                        // read vm.pageTitle.get()
                        vmPageTitleGet = vmPageTitle.get();
                    }
            }
            // 0x1a joins the list flag 0x2 with 0x8 and 0x10; slot 1 is a LiveData registration.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.cmsModels
                        vmCmsModels = vm.cmsModels;
                    }
                    updateLiveDataRegistration(1, vmCmsModels);


                    if (vmCmsModels != null) {
                        // read vm.cmsModels.getValue()
                        vmCmsModelsGetValue = vmCmsModels.getValue();
                    }
            }
            // 0x1c joins the loading flag 0x4 with 0x8 and 0x10; safeUnbox turns a null LiveData
            // value or a null model into false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.loadingState
                        vmLoadingState = vm.loadingState;
                    }
                    updateLiveDataRegistration(2, vmLoadingState);


                    if (vmLoadingState != null) {
                        // read vm.loadingState.getValue()
                        vmLoadingStateGetValue = vmLoadingState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loadingState.getValue())
                    vmLoadingStateGetValueGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingStateGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask as the read, so a null model or unset LiveData passes null to
            // setListData.
            CommonBindingAdapters.setListData(this.recyclerView, vmCmsModelsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmLoadingStateGetValueGetBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only the title is supplied; the other four setTitleBar arguments are passed as null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmPageTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pageTitle
        flag 1 (0x2L): vm.cmsModels
        flag 2 (0x4L): vm.loadingState
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}

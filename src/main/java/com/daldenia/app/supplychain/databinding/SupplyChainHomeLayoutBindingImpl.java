/*
 * Keeps the home screen's title bar and empty-state views in step with a SupplyChainHomeViewModel.
 * setVm and two observers set bits in mDirtyFlags and request a rebind: an ObservableField title
 * in slot 0 and a LiveData supplier list in slot 1. executeBindings then reads only the dirty
 * values and applies them. The title feeds the title bar, and the supplier list's size decides
 * whether emptyLayout and titleLayout are shown.
 */
package com.daldenia.app.supplychain.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

import com.daldenia.app.supplychain.R;

public class SupplyChainHomeLayoutBindingImpl extends SupplyChainHomeLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4–6 of the 7-slot bindings array are filled by id; executeBindings writes nothing
        // to these views.
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.horizontal_line, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public SupplyChainHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings gathers 7 views: slot 0 is the root RelativeLayout, slots 1–3 the bound
        // views and slots 4–6 those from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SupplyChainHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the count of observable slots and matches the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.daldenia.component.ui.view.EmptyLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[2]
            , (com.quarinex.component.view.NoScrollViewPager) bindings[6]
            );
        this.emptyLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit, so the first pass reads the title and the
        // supplier list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, which all masks in executeBindings include (0xf,
                // 0xd, 0xe).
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
        // vm is the only variable this layout accepts; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel Vm) {
        // 0x4 lies in both 0xd and 0xe, so a new view model causes a re-read of the title and the
        // supplier list and moves both observers to its objects.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds an ObservableField and slot 1 a LiveData, matching the registration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSupplierListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo>>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSupplierListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo>> VmSupplierList, int fieldId) {
        // Bit 0x2 makes the next pass recompute the empty-state visibility.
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
            // Snapshot and clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo>> vmSupplierList = null;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel vm = mVm;
        java.lang.String vmTitleGet = null;
        java.util.List<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo> vmSupplierListGetValue = null;
        boolean vmSupplierListNotEmpty = false;
        int vmSupplierListVisibility = 0;

        // 0xf covers every input bit; inside it, 0xd is title | vm | full refresh and 0xe is
        // supplier list | vm | full refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // updateRegistration observes Observable types such as ObservableField, just
                    // as updateLiveDataRegistration observes LiveData; passing null drops the
                    // slot's old observer.
                    updateRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (vm != null) {
                        // read vm.supplierList
                        vmSupplierList = vm.getSupplierList();
                    }
                    // Slot 1 observes the supplier list; its changes arrive through onFieldChange
                    // case 1.
                    updateLiveDataRegistration(1, vmSupplierList);


                    if (vmSupplierList != null) {
                        // read vm.supplierList.getValue()
                        vmSupplierListGetValue = vmSupplierList.getValue();
                    }


                    // read vm.supplierList.getValue().size() > 0, a missing list counting as empty
                    vmSupplierListNotEmpty = ((vmSupplierListGetValue != null) ? (vmSupplierListGetValue.size()) : (0)) > 0;
                // Sets a bit for the chosen outcome only in the local copy (0x20 for non-empty,
                // 0x10 for empty), matching flags 4 and 5 of the map; mDirtyFlags is not changed.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmSupplierListNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read vm.supplierList.getValue().size() > 0 ? View.GONE : View.VISIBLE
                    vmSupplierListVisibility = ((vmSupplierListNotEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Both views share one value. With 3 suppliers, 3 > 0, so both become GONE; with an empty
        // list, a null value or no view model, both become VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.emptyLayout.setVisibility(vmSupplierListVisibility);
            this.titleLayout.setVisibility(vmSupplierListVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sends the title text to the title bar; a missing ObservableField or an unset value
            // passes null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.supplierList
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.supplierList.getValue().size() > 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): vm.supplierList.getValue().size() > 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}

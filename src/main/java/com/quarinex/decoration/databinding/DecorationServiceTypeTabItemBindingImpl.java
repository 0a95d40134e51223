/*
 * Implements the tab item binding by copying the bound item's name into nameView and its selected
 * value onto that view's selected state. Setting vm registers the item, so its change
 * notifications arrive through onFieldChange, which turns them into bits of mDirtyFlags.
 * requestRebind then schedules executeBindings, which copies and clears the flags under the object
 * lock and touches only the views those bits affect. The constructor maps two views from the
 * layout, clears their tags and calls invalidateAll, so the first pass applies both values.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class DecorationServiceTypeTabItemBindingImpl extends DecorationServiceTypeTabItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public DecorationServiceTypeTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots, with the root at index 0 and the name view at index 1,
        // and the other constructor reads them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DecorationServiceTypeTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and vm is field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them, so the all-ones initial value is
                // dropped; bit 2 on its own selects both the text and the selected state in
                // executeBindings.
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
        if (BR.vm == variableId) {
            setVm((ServiceTypeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceTypeItem Vm) {
        // Moves the change listener from any previous item to this one as local field 0, before
        // the field is assigned.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, and any other id returns false, meaning no rebind is
                // needed.
                return onVmChanged((ServiceTypeItem) object, fieldId);
        }
        return false;
    }
    public final boolean onVmChanged(ServiceTypeItem Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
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
        java.lang.String vmName = null;
        boolean vmSelected = false;
        com.quarinex.decoration.marketing.model.ServiceTypeItem vm = this.vm;
        // A null vm leaves vmName null and vmSelected false, so the text is cleared and the view
        // is deselected.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean vmJavaLangObjectNull = false;
            java.lang.String vmNameGet = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // the name is only needed when the whole item changed
                if ((dirtyFlags & 0x5L) != 0) {
                    vmNameGet = vm.getName();
                }
                vmSelected = vm.getSelected();
            }
                vmName = vmNameGet;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, vmName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CommonBindingAdapters.setViewSelected(this.nameView, vmSelected);
        }
    }
    // bit 0: vm, bit 1: vm.selected, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

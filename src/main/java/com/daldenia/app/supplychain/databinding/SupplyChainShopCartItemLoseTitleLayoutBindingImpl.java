/*
 * Implements the row binding for a layout with no bound expressions. setVm stores the supplier
 * without observing it or asking for a rebind, and executeBindings only clears the dirty flags.
 * onFieldChange sends slot 0 to onChangeVm, which sets 0x1 on a whole-object change. No code here
 * calls updateRegistration for that slot.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

import com.daldenia.app.supplychain.R;

public class SupplyChainShopCartItemLoseTitleLayoutBindingImpl extends SupplyChainShopCartItemLoseTitleLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The clear view has an id but no expression, so it is placed in slot 1 of the bindings
        // array.
        sViewsWithIds.put(R.id.tv_clear_lose_efficacy_product, 1);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SupplyChainShopCartItemLoseTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: slot 0 is the root and slot 1 is the clear view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartItemLoseTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot is declared, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and asks for a pass, which then simply clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the vm id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo Vm) {
        // Only the field is stored, so a new supplier changes no view and schedules no pass.
        this.supplierInfo = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo Vm, int fieldId) {
        // A whole-object change sets 0x1 and returns true. Any other property returns false.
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
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 vm, 0x2 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

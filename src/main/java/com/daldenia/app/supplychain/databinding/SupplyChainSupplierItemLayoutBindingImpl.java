/*
 * Binds one supplier row: the text view shows the vm supplier's short name, the icon's visibility
 * follows whether the vm's tenant id equals the selected supplier's, and a tap on the whole row
 * hands vm to the click proxy. Each setter stores its variable, sets a dirty bit and requests a
 * rebind; executeBindings later takes and clears all bits under the lock and updates only the
 * views whose mask matches. Bits: 0x1 vm, 0x2 click, 0x4 selected, 0x8 full refresh from
 * invalidateAll.
 */
package com.daldenia.app.supplychain.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class SupplyChainSupplierItemLayoutBindingImpl extends SupplyChainSupplierItemLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    /**
     * -1L has every bit set; the constructor's invalidateAll replaces it with 0x8, so the first
     * executeBindings runs every block.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SupplyChainSupplierItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings fills three slots, which the next constructor reads as 0 root layout, 1 name
        // text and 2 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SupplyChainSupplierItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.ivSupplierIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSupplierName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending vm or selected bits are dropped; 0x8 alone
            // passes every mask in executeBindings, so all views are redone anyway.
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
        // Returns false for ids it does not know, so the caller can tell the variable was not
        // taken; a value of the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainSupplierInfo) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((com.daldenia.app.supplychain.model.SupplyChainSupplierInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainSupplierInfo Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 appears in no executeBindings mask. A new click proxy repaints nothing,
            // because the listener reads this.mClick only when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable com.daldenia.app.supplychain.model.SupplyChainSupplierInfo Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during binding sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldenia.app.supplychain.model.SupplyChainSupplierInfo vm = this.mVm;
        com.daldenia.app.supplychain.model.SupplyChainSupplierInfo selected = this.mSelected;

        java.lang.String vmShortName = null;
        java.lang.String vmTenantId = null;
        boolean vmTenantIdEqualsSelectedTenantId = false;
        java.lang.String selectedTenantId = null;

        // 0xd covers vm (0x1), selected (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.tenantId
                    vmTenantId = vm.getTenantId();
                }
                if (selected != null) {
                    // read selected.tenantId
                    selectedTenantId = selected.getTenantId();
                }


                // Stays false when vm or its tenant id is null; a null selected gives
                // equals(null), also false. Example: vm "7" with selected "7" gives true, "7" with
                // "8" gives false.
                if (vmTenantId != null) {
                    // read vm.tenantId.equals(selected.tenantId)
                    vmTenantIdEqualsSelectedTenantId = vmTenantId.equals(selectedTenantId);
                }
        }
        // 0x9 is vm or full refresh, so changing only selected leaves the name text as it is.
        if ((dirtyFlags & 0x9L) != 0) {



                if (vm != null) {
                    // read vm.shortName
                    vmShortName = vm.getShortName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CommonBindingAdapters.setVisibilityState(this.ivSupplierIcon, vmTenantIdEqualsSelectedTenantId, true);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set once per full refresh; the listener never needs replacing because it reads the
            // variables at tap time.
            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplierName, vmShortName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads vm and click when tapped, so the latest setters apply without a rebind; vm may be
        // null and is passed on as is, while a null click makes the tap do nothing.
        com.daldenia.app.supplychain.model.SupplyChainSupplierInfo vm = this.mVm;
        com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy click = this.mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.onSupplierSelected(vm);
        }
    }
}

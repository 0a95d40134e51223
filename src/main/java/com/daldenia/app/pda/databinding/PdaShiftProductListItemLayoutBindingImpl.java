/*
 * Fills one product row from a PdaShiftQueryGoodInfoResp: the goods text goes into goodsTextView
 * and the goods name into goodsNameView. setVm sets bit 0x1 and invalidateAll sets bit 0x2 in
 * mDirtyFlags, and each is followed by a rebind request. executeBindings clears the bits and, when
 * either is present, writes both texts together. The row observes no fields inside the response
 * object, so edits to it show only after setVm or invalidateAll.
 */
package com.daldenia.app.pda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class PdaShiftProductListItemLayoutBindingImpl extends PdaShiftProductListItemLayoutBinding  {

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

    public PdaShiftProductListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped views: index 0 is the root, index 1 becomes goodsNameView and index 2
        // becomes goodsTextView; the constructor below relies on this crossed order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PdaShiftProductListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.goodsTextView.setTag(null);
        this.goodsNameView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2 only; that still satisfies the 0x3 test, so
                // both texts are rewritten.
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
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setVm that races with this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.goodsText
        java.lang.String vmGoodsText = null;
        // vm.goodsName
        java.lang.String vmGoodsName = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        // Example: setVm(null) gives 0x1; the flags pass the mask but not the null check, so both
        // text views are set to null and cleared.
        if ((dirtyFlags & 0x3L) != 0 && vmJavaLangObjectNull) {
            vmGoodsText = vm.getGoodsText();
            vmGoodsName = vm.getGoodsName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsTextView, vmGoodsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, vmGoodsName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

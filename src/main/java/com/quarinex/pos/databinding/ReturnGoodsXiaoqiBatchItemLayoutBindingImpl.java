/*
 * Binds a batch row: the root LinearLayout and two TextViews showing an AddBatchInfo's batch
 * number and number. It also holds the editPeriod view, which is located by id and passed to the
 * base class without any bound value. setVm stores the value, sets bit 0x1 and requests a rebind,
 * and executeBindings then writes both texts. No object is observed for changes, so edits inside
 * the same AddBatchInfo appear only after setVm or invalidateAll.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class ReturnGoodsXiaoqiBatchItemLayoutBindingImpl extends ReturnGoodsXiaoqiBatchItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // editPeriod has an id but no bound value, so mapBindings finds it by id and places it at
        // index 3, after the three tagged views.
        sViewsWithIds.put(com.quarinex.pos.R.id.editPeriod, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ReturnGoodsXiaoqiBatchItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indices 0 to 2 hold the tagged views and index 3 holds the editPeriod view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsXiaoqiBatchItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change events, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Only the tagged views have their tag cleared, because the editPeriod view was found by
        // id.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 test, so the first pass writes both texts
                // even before setVm.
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
        // Ids other than BR.vm return false, and a value of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.quarinex.pos.model.AddBatchInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AddBatchInfo Vm) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setVm during this pass sets a
            // fresh bit and schedules another rebind.
            mDirtyFlags = 0;
        }
        com.quarinex.pos.model.AddBatchInfo vm = mVm;
        java.lang.String vmBatchNo = null;
        int vmNumber = 0;
        java.lang.String vmNumberStPWfromJavaLangIntegerToString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With vm null the batch number stays null and the number shows "0".
                if (vm != null) {
                    // read vm.batchNo
                    vmBatchNo = vm.getBatchNo();
                    // read vm.number
                    vmNumber = vm.getNumber();
                }


                // read String.valueOf(vm.number)
                vmNumberStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmNumber);
        }
        // Both views depend only on vm, so the same 0x3 test that computed the values guards the
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmBatchNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmNumberStPWfromJavaLangIntegerToString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

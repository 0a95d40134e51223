package com.daldenia.app.pda.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_allocate_out_home_fragment_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateOutHomeFragmentItemLayoutBindingImpl extends PdaAllocateOutHomeFragmentItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.tv_bill_number, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_dept, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateOutHomeFragmentItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaAllocateOutHomeFragmentItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.model.PdaAllocateBill) variable);
            return true;
        }
        if (BR.isAllocateIn == variableId) {
            setIsAllocateIn((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateBill vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setIsAllocateIn(@Nullable Boolean isAllocateIn) {
        this.mIsAllocateIn = isAllocateIn;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isAllocateIn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.model.PdaAllocateBill vm = mVm;
        Boolean isAllocateIn = mIsAllocateIn;
        boolean allocateIn = Boolean.TRUE.equals(isAllocateIn);
        TextViewBindingAdapter.setText(this.tvBillNumber, vm != null ? vm.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvStatus, vm != null ? app.pda.util.PdaUtils.INSTANCE.getStatusText(vm.getBillStateWithStash(), allocateIn) : null);
        if (vm != null) { this.tvStatus.setBackground(app.pda.util.PdaUtils.INSTANCE.getStatusDrawable(vm.getBillStateWithStash(), allocateIn)); }
        TextViewBindingAdapter.setText(this.tvDept, vm != null ? vm.getDeptName() + " → " + vm.getInDeptName() : null);
        TextViewBindingAdapter.setText(this.tvDate, vm != null ? vm.formatDateText(vm.getDeliverDate()) : null);
    }
}

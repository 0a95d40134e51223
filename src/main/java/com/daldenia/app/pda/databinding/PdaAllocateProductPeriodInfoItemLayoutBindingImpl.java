package com.daldenia.app.pda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_allocate_product_period_info_item_layout: the period's date and batch, its amount (again on each change), and the amount buttons while
 * the page may be edited.
 */
public class PdaAllocateProductPeriodInfoItemLayoutBindingImpl extends PdaAllocateProductPeriodInfoItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_batch, 2);
        sViewsWithIds.put(R.id.btn_decrease, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.btn_increase, 5);
    }

    private long mDirtyFlags = -1L;

    public PdaAllocateProductPeriodInfoItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PdaAllocateProductPeriodInfoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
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
            setVm((com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo) variable);
            return true;
        }
        if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setPageVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel pageVm) {
        this.mPageVm = pageVm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.pageVm);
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
        com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo vm = mVm;
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel pageVm = mPageVm;
        updateRegistration(0, vm);
        ObservableField<Boolean> editable = pageVm != null ? pageVm.editable : null;
        updateRegistration(1, editable);
        int buttons = editable != null && Boolean.TRUE.equals(editable.get()) ? View.VISIBLE : View.INVISIBLE;
        TextViewBindingAdapter.setText(this.tvDate, vm != null ? vm.getDisplayDate() : null);
        TextViewBindingAdapter.setText(this.tvBatch, vm != null ? vm.batchNum : null);
        TextViewBindingAdapter.setText(this.tvAmount, vm != null ? String.valueOf(vm.getTempAmount()) : null);
        this.btnDecrease.setVisibility(buttons);
        this.btnIncrease.setVisibility(buttons);
        this.tvAmount.setEnabled(editable != null && Boolean.TRUE.equals(editable.get()));
    }
}

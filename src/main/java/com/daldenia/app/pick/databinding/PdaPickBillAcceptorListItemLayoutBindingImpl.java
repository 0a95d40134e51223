package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.udesk.BR;

import pick.acceptor.PickAcceptor;

/**
 * Binds pda_pick_bill_acceptor_list_item_layout: the acceptor's text, shown selected when it is the one selected on the list.
 */
public class PdaPickBillAcceptorListItemLayoutBindingImpl extends PdaPickBillAcceptorListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public PdaPickBillAcceptorListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdaPickBillAcceptorListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[0], (android.widget.TextView) bindings[1]);
        this.itemLayout.setTag(null);
        this.tvName.setTag(null);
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
            setVm((PickAcceptor) variable);
        } else if (BR.selectedItem == variableId) {
            setSelectedItem((PickAcceptor) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable PickAcceptor vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable PickAcceptor selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedItem);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PickAcceptor vm = this.vm;
        this.tvName.setText(vm != null ? vm.getShowText() : null);
        this.tvName.setSelected(vm != null && vm.isSelected(this.selectedItem));
    }
}

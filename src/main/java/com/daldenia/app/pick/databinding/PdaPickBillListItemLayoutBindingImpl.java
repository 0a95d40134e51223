package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_bill_list_item_layout: the bill's number, state, sending and receiving departments and amount.
 */
public class PdaPickBillListItemLayoutBindingImpl extends PdaPickBillListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bill_number, 1);
        sViewsWithIds.put(R.id.tv_state, 2);
        sViewsWithIds.put(R.id.tv_send_dept, 3);
        sViewsWithIds.put(R.id.tv_receive_desc, 4);
        sViewsWithIds.put(R.id.tv_receive_dept, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
    }

    private long mDirtyFlags = -1L;

    public PdaPickBillListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaPickBillListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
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
            setVm((com.daldenia.app.pick.model.PdaPdaPickBill) variable);
            return true;
        }
        if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel) variable);
            return true;
        }
        if (BR.acceptor == variableId) {
            setAcceptor((pick.acceptor.PickAcceptor) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pick.model.PdaPdaPickBill vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setPageVm(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel pageVm) {
        this.mPageVm = pageVm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }

    @Override
    public void setAcceptor(@Nullable pick.acceptor.PickAcceptor acceptor) {
        this.mAcceptor = acceptor;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.acceptor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    /**
     * Whether a full rebind (bit 0) or a change of the observed field (bit field + 1) is pending.
     */
    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & (1L | (2L << localFieldId))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.daldenia.app.pick.model.PdaPdaPickBill vm = mVm;
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel pageVm = mPageVm;
        final pick.acceptor.PickAcceptor acceptor = mAcceptor;
        this.tvBillNumber.setText(vm != null ? vm.getBillNumber() : null);
        this.tvState.setText(com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel.Companion.getStateText(vm != null ? vm.getPickState() : null));
        this.tvSendDept.setText(vm != null ? vm.showSendDeptText() : null);
        this.tvReceiveDesc.setText(vm != null ? vm.showReceiveDeptDesc(acceptor) : null);
        this.tvReceiveDept.setText(vm != null ? vm.showReceiveDeptText(acceptor) : null);
        this.tvAmount.setText(vm != null ? vm.getDistAmount() : null);
    }
}

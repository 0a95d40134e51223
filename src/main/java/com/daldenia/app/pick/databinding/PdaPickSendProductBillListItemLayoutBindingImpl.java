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
 * Binds pda_pick_send_product_bill_list_item_layout: the goods row: name, code and the planned and delivered amounts.
 */
public class PdaPickSendProductBillListItemLayoutBindingImpl extends PdaPickSendProductBillListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.tv_goods_desc, 2);
        sViewsWithIds.put(R.id.tv_dist_amount, 3);
        sViewsWithIds.put(R.id.tv_deliver_amount, 4);
    }

    private long mDirtyFlags = -1L;

    public PdaPickSendProductBillListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PdaPickSendProductBillListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]);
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
            setVm((com.daldenia.app.pick.model.PdaPickBillInfo) variable);
            return true;
        }
        if (BR.isFirst == variableId) {
            setIsFirst((java.lang.Boolean) variable);
            return true;
        }
        if (BR.isBottom == variableId) {
            setIsBottom((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pick.model.PdaPickBillInfo vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setIsFirst(@Nullable java.lang.Boolean isFirst) {
        this.mIsFirst = isFirst;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }

    @Override
    public void setIsBottom(@Nullable java.lang.Boolean isBottom) {
        this.mIsBottom = isBottom;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isBottom);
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
        final com.daldenia.app.pick.model.PdaPickBillInfo vm = mVm;
        final java.lang.Boolean isFirst = mIsFirst;
        final java.lang.Boolean isBottom = mIsBottom;
        this.tvGoodsName.setText(vm != null ? vm.getGoodsName() : null);
        this.tvGoodsDesc.setText(vm != null ? vm.getDesc() : null);
        this.tvDistAmount.setText(vm != null ? "分配 " + vm.getDistAmount() : null);
        this.tvDeliverAmount.setText(vm != null ? "发货 " + vm.getDeliverAmount() : null);
    }
}

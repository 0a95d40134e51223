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
 * Binds pda_pick_repeat_check_bill_detail_item_layout: the goods row: its texts, its check amount, its background (picked, last, selected) and the restore button of a row being checked.
 */
public class PdaPickRepeatCheckBillDetailItemLayoutBindingImpl extends PdaPickRepeatCheckBillDetailItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.tv_goods_desc, 2);
        sViewsWithIds.put(R.id.tv_goods_location, 3);
        sViewsWithIds.put(R.id.tv_dist_amount, 4);
        sViewsWithIds.put(R.id.btn_restore, 5);
        sViewsWithIds.put(R.id.btn_minus, 6);
        sViewsWithIds.put(R.id.tv_check_amount, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
    }

    private long mDirtyFlags = -1L;

    public PdaPickRepeatCheckBillDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PdaPickRepeatCheckBillDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]);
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
        if (BR.isLast == variableId) {
            setIsLast((java.lang.Boolean) variable);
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
    public void setIsLast(@Nullable java.lang.Boolean isLast) {
        this.mIsLast = isLast;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLast);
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
        final java.lang.Boolean isLast = mIsLast;
        boolean last = safeUnbox(isLast);
        this.itemLayout.setBackground(vm != null ? vm.getBillItemBg(last) : null);
        this.tvGoodsName.setText(vm != null ? vm.getGoodsName() : null);
        this.tvGoodsDesc.setText(vm != null ? vm.getDesc() : null);
        this.tvGoodsLocation.setText(vm != null ? vm.getLocationDesc() : null);
        this.tvDistAmount.setText(vm != null ? String.valueOf(vm.getDistAmount()) : null);
        this.tvCheckAmount.setText(vm != null ? String.valueOf(vm.getPickAmount()) : null);
        this.btnRestore.setVisibility(vm != null && vm.isPicking() ? View.VISIBLE : View.GONE);
    }
}

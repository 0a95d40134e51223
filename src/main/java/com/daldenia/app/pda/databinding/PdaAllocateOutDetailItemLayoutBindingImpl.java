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
 * Binds pda_allocate_out_detail_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateOutDetailItemLayoutBindingImpl extends PdaAllocateOutDetailItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 1);
        sViewsWithIds.put(R.id.a, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.o, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateOutDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PdaAllocateOutDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]);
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
            setVm((com.daldenia.app.pda.model.PdaAllocateDetailItem) variable);
            return true;
        }
        if (BR.isFirst == variableId) {
            setIsFirst((Boolean) variable);
            return true;
        }
        if (BR.deptType == variableId) {
            setDeptType((String) variable);
            return true;
        }
        if (BR.isShowDelete == variableId) {
            setIsShowDelete((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateDetailItem vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setIsFirst(@Nullable Boolean isFirst) {
        this.mIsFirst = isFirst;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }

    @Override
    public void setDeptType(@Nullable String deptType) {
        this.mDeptType = deptType;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.deptType);
        super.requestRebind();
    }

    @Override
    public void setIsShowDelete(@Nullable Boolean isShowDelete) {
        this.mIsShowDelete = isShowDelete;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isShowDelete);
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
        com.daldenia.app.pda.model.PdaAllocateDetailItem vm = mVm;
        Boolean isFirst = mIsFirst;
        String deptType = mDeptType;
        Boolean isShowDelete = mIsShowDelete;
        this.vTop.setVisibility(Boolean.TRUE.equals(isFirst) ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.tvGoodsName, vm != null ? vm.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvDesc, vm != null ? vm.getDesc() : null);
        TextViewBindingAdapter.setText(this.tvLocation, vm != null && "2".equals(deptType) ? "储位：" + vm.getLocationDesc() : null);
        this.tvLocation.setVisibility("2".equals(deptType) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.tvCount, vm != null ? "数量：" + vm.getOutProductCount() + "  库存：" + vm.getStoreAmount() : null);
        TextViewBindingAdapter.setText(this.tvPrice, vm != null ? vm.getProductPrice() + "  " + vm.getItemMoneyStr() : null);
        this.o.setVisibility(Boolean.TRUE.equals(isShowDelete) ? View.VISIBLE : View.GONE);
    }
}

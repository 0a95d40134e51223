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
 * Binds pda_allocate_in_product_scan_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateInProductScanItemLayoutBindingImpl extends PdaAllocateInProductScanItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.tv_actual, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateInProductScanItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PdaAllocateInProductScanItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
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
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy) variable);
            return true;
        }
        if (BR.editable == variableId) {
            setEditable((Boolean) variable);
            return true;
        }
        if (BR.deptType == variableId) {
            setDeptType((String) variable);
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
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.editable);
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
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click = mClick;
        Boolean editable = mEditable;
        String deptType = mDeptType;
        TextViewBindingAdapter.setText(this.tvGoodsName, vm != null ? vm.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvDesc, vm != null ? vm.getDesc() : null);
        TextViewBindingAdapter.setText(this.tvLocation, vm != null && "2".equals(deptType) ? "储位：" + vm.getLocationDesc() : null);
        this.tvLocation.setVisibility("2".equals(deptType) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.tvCount, vm != null ? "调出：" + vm.getOutProductCount() : null);
        TextViewBindingAdapter.setText(this.tvActual, vm != null ? "实收：" + vm.getActualInProductCount() : null);
        final com.daldenia.app.pda.model.PdaAllocateDetailItem row = vm;
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy handler = click;
        this.mboundView0.setOnClickListener(handler == null || row == null ? null : v -> handler.onItemClick(row));
        this.tvActual.setOnClickListener(handler == null || row == null || !Boolean.TRUE.equals(editable) ? null : v -> handler.clickActualAmount(row));
    }
}

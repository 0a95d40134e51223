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
 * Binds pda_shift_history_detail_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftHistoryDetailItemLayoutBindingImpl extends PdaShiftHistoryDetailItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.tv_goods_code, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftHistoryDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PdaShiftHistoryDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]);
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
        if (BR.data == variableId) {
            setData((com.daldenia.app.pda.shift.model.PdaShiftDetailResp) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.daldenia.app.pda.shift.model.PdaShiftDetailResp data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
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
        com.daldenia.app.pda.shift.model.PdaShiftDetailResp data = mData;
        TextViewBindingAdapter.setText(this.tvGoodsName, data != null ? data.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvGoodsCode, data != null ? data.getGoodsCode() + " " + (data.getBarCode() == null ? "" : data.getBarCode()) : null);
        TextViewBindingAdapter.setText(this.tvLocation, data != null ? data.getOutLocCode() + " " + data.getOutLocName() + " → " + data.getInLocCode() + " " + data.getInLocName() : null);
        TextViewBindingAdapter.setText(this.tvAmount, data != null ? "数量：" + app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(data.getAmount()) : null);
    }
}

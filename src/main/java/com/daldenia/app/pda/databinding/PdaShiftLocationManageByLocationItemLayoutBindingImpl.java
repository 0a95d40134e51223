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
 * Binds pda_shift_location_manage_by_location_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftLocationManageByLocationItemLayoutBindingImpl extends PdaShiftLocationManageByLocationItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.tv_goods_code, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftLocationManageByLocationItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdaShiftLocationManageByLocationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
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
        if (BR.item == variableId) {
            setItem((com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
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
        com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp.Sku item = mItem;
        TextViewBindingAdapter.setText(this.tvGoodsName, item != null ? item.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvGoodsCode, item != null ? item.getGoodsCode() + " " + (item.getBarCode() == null ? "" : item.getBarCode()) : null);
        TextViewBindingAdapter.setText(this.tvAmount, item != null ? "库存：" + app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(item.getAmount()) : null);
    }
}

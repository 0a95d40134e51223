package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryPlanViewModel;

import cn.udesk.BR;

/**
 * Binds a recheck task row: the goods' name, code and counted amount.
 */
public class PosRecheckPlanItemLayoutBindingImpl extends PosRecheckPlanItemLayoutBinding {

    public PosRecheckPlanItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    public PosRecheckPlanItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        tvName.setTag(null);
        tvCode.setTag(null);
        tvAmount.setTag(null);
        giveUpButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((PosRecheckInventoryPlanViewModel) variable);
        } else if (BR.responseModel == variableId) {
            setResponseModel((PosRecheckTaskResponse.RecheckItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable PosRecheckInventoryPlanViewModel model) {
        this.mModel = model;
    }

    @Override
    public void setResponseModel(@Nullable PosRecheckTaskResponse.RecheckItem responseModel) {
        this.mResponseModel = responseModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.responseModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosRecheckTaskResponse.RecheckItem item = mResponseModel;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(tvName, item != null ? item.getGoodsName() : null);
            TextViewBindingAdapter.setText(tvCode, item != null ? item.getGoodsNo() : null);
            TextViewBindingAdapter.setText(tvAmount, item != null ? item.getCountAmount() : null);
        }
    }
    // dirty flag bits: 0x2 responseModel, 0x4 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}

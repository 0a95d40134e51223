package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import jp.lorronia.ListDataModel;

/**
 * Binds a task list: a new responseModel goes to the list as its page.
 */
public class PosRecheckPlanListLayoutBindingImpl extends PosRecheckPlanListLayoutBinding {

    public PosRecheckPlanListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public PosRecheckPlanListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BBSRecyclerView2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.responseModel == variableId) {
            setResponseModel((ListDataModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResponseModel(@Nullable ListDataModel responseModel) {
        this.mResponseModel = responseModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setBbsListData(recyclerView, mResponseModel);
        }
    }
    // dirty flag bits: 0x1 responseModel, 0x2 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}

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
 * Binds pda_shift_location_manage_dept_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftLocationManageDeptItemLayoutBindingImpl extends PdaShiftLocationManageDeptItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dept_name, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftLocationManageDeptItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdaShiftLocationManageDeptItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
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
        if (BR.info == variableId) {
            setInfo((com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department) variable);
            return true;
        }
        if (BR.dept == variableId) {
            setDept((com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setInfo(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department info) {
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setDept(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department dept) {
        this.mDept = dept;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.dept);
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
        com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department info = mInfo;
        com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department dept = mDept;
        com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department shown = info != null ? info : dept;
        TextViewBindingAdapter.setText(this.tvDeptName, shown != null ? shown.storeDesc() : null);
    }
}

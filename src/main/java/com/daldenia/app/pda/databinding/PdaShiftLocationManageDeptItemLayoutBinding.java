package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;

/**
 * Binding of pda_shift_location_manage_dept_item_layout: one department to choose (set as info by the department list, as dept by the department pop-up).
 */
public abstract class PdaShiftLocationManageDeptItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDeptName;
    /** The same text view, under the name the department list reads it by. */
    @NonNull
    public final android.widget.TextView deptText;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department mInfo;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department mDept;

    protected PdaShiftLocationManageDeptItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDeptName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDeptName = tvDeptName;
        this.deptText = tvDeptName;
    }

    public abstract void setInfo(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department info);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department getInfo() {
        return mInfo;
    }

    public abstract void setDept(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department dept);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department getDept() {
        return mDept;
    }

    @NonNull
    public static PdaShiftLocationManageDeptItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftLocationManageDeptItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftLocationManageDeptItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftLocationManageDeptItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftLocationManageDeptItemLayoutBinding) bind(component, view, R.layout.pda_shift_location_manage_dept_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageDeptItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftLocationManageDeptItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_dept_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftLocationManageDeptItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftLocationManageDeptItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_location_manage_dept_item_layout, null, false, component);
    }
}

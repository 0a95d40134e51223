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
 * Binding of pda_allocate_department_item_layout: one department.
 */
public abstract class PdaAllocateDepartmentItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout clItem;

    @NonNull
    public final android.widget.TextView tvName;

    @Bindable
    protected com.daldenia.app.pda.model.PdaDepartment mVm;

    protected PdaAllocateDepartmentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clItem, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.tvName = tvName;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaDepartment vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaDepartment getVm() {
        return mVm;
    }

    @NonNull
    public static PdaAllocateDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateDepartmentItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateDepartmentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateDepartmentItemLayoutBinding) bind(component, view, R.layout.pda_allocate_department_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateDepartmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_department_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateDepartmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_department_item_layout, null, false, component);
    }
}

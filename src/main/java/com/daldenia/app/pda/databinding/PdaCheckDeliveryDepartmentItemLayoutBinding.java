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
 * Binding of pda_check_delivery_department_item_layout: one department.
 */
public abstract class PdaCheckDeliveryDepartmentItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout itemContainer;

    @NonNull
    public final android.widget.TextView tvName;

    @Bindable
    protected com.daldenia.app.pda.model.PdaDepartment mVm;

    protected PdaCheckDeliveryDepartmentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemContainer, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.tvName = tvName;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaDepartment vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaDepartment getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckDeliveryDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckDeliveryDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckDeliveryDepartmentItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckDeliveryDepartmentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentItemLayoutBinding) bind(component, view, R.layout.pda_check_delivery_department_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckDeliveryDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_delivery_department_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckDeliveryDepartmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_delivery_department_item_layout, null, false, component);
    }
}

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
 * Binding of pda_allocate_original_order_item_layout: one source order.
 */
public abstract class PdaAllocateOriginalOrderItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout clItem;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvDate;

    @Bindable
    protected com.daldenia.app.pda.model.PdaAllocateBill mVm;

    protected PdaAllocateOriginalOrderItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clItem, android.widget.TextView tvBillNumber, android.widget.TextView tvDept, android.widget.TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.tvBillNumber = tvBillNumber;
        this.tvDept = tvDept;
        this.tvDate = tvDate;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateBill vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaAllocateBill getVm() {
        return mVm;
    }

    @NonNull
    public static PdaAllocateOriginalOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateOriginalOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateOriginalOrderItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateOriginalOrderItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateOriginalOrderItemLayoutBinding) bind(component, view, R.layout.pda_allocate_original_order_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOriginalOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateOriginalOrderItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_original_order_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOriginalOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateOriginalOrderItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_original_order_item_layout, null, false, component);
    }
}

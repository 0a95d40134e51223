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
 * Binding of pda_allocate_out_home_fragment_item_layout: one allocation bill.
 */
public abstract class PdaAllocateOutHomeFragmentItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout b;

    @NonNull
    public final android.widget.LinearLayout top;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvDate;

    @Bindable
    protected com.daldenia.app.pda.model.PdaAllocateBill mVm;

    @Bindable
    protected Boolean mIsAllocateIn;

    protected PdaAllocateOutHomeFragmentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout b, android.widget.LinearLayout top, android.widget.TextView tvBillNumber, android.widget.TextView tvStatus, android.widget.TextView tvDept, android.widget.TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.top = top;
        this.tvBillNumber = tvBillNumber;
        this.tvStatus = tvStatus;
        this.tvDept = tvDept;
        this.tvDate = tvDate;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateBill vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaAllocateBill getVm() {
        return mVm;
    }

    public abstract void setIsAllocateIn(@Nullable Boolean isAllocateIn);

    @Nullable
    public Boolean getIsAllocateIn() {
        return mIsAllocateIn;
    }

    @NonNull
    public static PdaAllocateOutHomeFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateOutHomeFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateOutHomeFragmentItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateOutHomeFragmentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateOutHomeFragmentItemLayoutBinding) bind(component, view, R.layout.pda_allocate_out_home_fragment_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutHomeFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateOutHomeFragmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_home_fragment_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutHomeFragmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateOutHomeFragmentItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_home_fragment_item_layout, null, false, component);
    }
}

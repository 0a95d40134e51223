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
 * Binding of pda_check_home_item_item_layout: one check bill.
 */
public abstract class PdaCheckHomeItemItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout top;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.TextView tvSupplier;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvCreate;

    @Bindable
    protected com.daldenia.app.pda.model.PdaBill mVm;

    protected PdaCheckHomeItemItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout top, android.widget.TextView tvBillNumber, android.widget.TextView tvState, android.widget.TextView tvSupplier, android.widget.TextView tvDept, android.widget.TextView tvCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.top = top;
        this.tvBillNumber = tvBillNumber;
        this.tvState = tvState;
        this.tvSupplier = tvSupplier;
        this.tvDept = tvDept;
        this.tvCreate = tvCreate;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaBill vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaBill getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckHomeItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckHomeItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckHomeItemItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckHomeItemItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckHomeItemItemLayoutBinding) bind(component, view, R.layout.pda_check_home_item_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckHomeItemItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_item_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckHomeItemItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_item_item_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_history_item_layout: one shift bill.
 */
public abstract class PdaShiftHistoryItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvCreate;

    @NonNull
    public final android.widget.TextView tvCount;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp.Record mData;

    protected PdaShiftHistoryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBillNumber, android.widget.TextView tvDept, android.widget.TextView tvCreate, android.widget.TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBillNumber = tvBillNumber;
        this.tvDept = tvDept;
        this.tvCreate = tvCreate;
        this.tvCount = tvCount;
    }

    public abstract void setData(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp.Record data);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp.Record getData() {
        return mData;
    }

    @NonNull
    public static PdaShiftHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftHistoryItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftHistoryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftHistoryItemLayoutBinding) bind(component, view, R.layout.pda_shift_history_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftHistoryItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftHistoryItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_item_layout, null, false, component);
    }
}

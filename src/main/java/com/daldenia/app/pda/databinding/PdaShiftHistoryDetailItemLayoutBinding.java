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
 * Binding of pda_shift_history_detail_item_layout: one good of a shift bill.
 */
public abstract class PdaShiftHistoryDetailItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsCode;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvAmount;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftDetailResp mData;

    protected PdaShiftHistoryDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsCode, android.widget.TextView tvLocation, android.widget.TextView tvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsCode = tvGoodsCode;
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
    }

    public abstract void setData(@Nullable com.daldenia.app.pda.shift.model.PdaShiftDetailResp data);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftDetailResp getData() {
        return mData;
    }

    @NonNull
    public static PdaShiftHistoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftHistoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftHistoryDetailItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftHistoryDetailItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftHistoryDetailItemLayoutBinding) bind(component, view, R.layout.pda_shift_history_detail_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftHistoryDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_detail_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftHistoryDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_detail_item_layout, null, false, component);
    }
}

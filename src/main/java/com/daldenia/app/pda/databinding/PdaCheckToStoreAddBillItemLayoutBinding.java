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
 * Binding of pda_check_to_store_add_bill_item_layout: one good of the check bill.
 */
public abstract class PdaCheckToStoreAddBillItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvBarCode;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView deleteView;

    @Bindable
    protected com.daldenia.app.pda.model.PdaProduct mVm;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel mPageVm;

    @Bindable
    protected Boolean mShowDelete;

    protected PdaCheckToStoreAddBillItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootView, android.widget.TextView tvGoodsName, android.widget.TextView tvBarCode, android.widget.TextView tvLocation, android.widget.TextView tvAmount, android.widget.TextView deleteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.tvGoodsName = tvGoodsName;
        this.tvBarCode = tvBarCode;
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
        this.deleteView = deleteView;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaProduct vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaProduct getVm() {
        return mVm;
    }

    public abstract void setPageVm(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel pageVm);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel getPageVm() {
        return mPageVm;
    }

    public abstract void setShowDelete(@Nullable Boolean showDelete);

    @Nullable
    public Boolean getShowDelete() {
        return mShowDelete;
    }

    @NonNull
    public static PdaCheckToStoreAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckToStoreAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckToStoreAddBillItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckToStoreAddBillItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckToStoreAddBillItemLayoutBinding) bind(component, view, R.layout.pda_check_to_store_add_bill_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckToStoreAddBillItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_add_bill_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckToStoreAddBillItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_add_bill_item_layout, null, false, component);
    }
}

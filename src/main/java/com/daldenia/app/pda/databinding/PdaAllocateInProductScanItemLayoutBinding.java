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
 * Binding of pda_allocate_in_product_scan_item_layout: one good found: sent and received.
 */
public abstract class PdaAllocateInProductScanItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvActual;

    @Bindable
    protected com.daldenia.app.pda.model.PdaAllocateDetailItem mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy mClick;

    @Bindable
    protected Boolean mEditable;

    @Bindable
    protected String mDeptType;

    protected PdaAllocateInProductScanItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGoodsName, android.widget.TextView tvDesc, android.widget.TextView tvLocation, android.widget.TextView tvCount, android.widget.TextView tvActual) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsName = tvGoodsName;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvCount = tvCount;
        this.tvActual = tvActual;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateDetailItem vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaAllocateDetailItem getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setEditable(@Nullable Boolean editable);

    @Nullable
    public Boolean getEditable() {
        return mEditable;
    }

    public abstract void setDeptType(@Nullable String deptType);

    @Nullable
    public String getDeptType() {
        return mDeptType;
    }

    @NonNull
    public static PdaAllocateInProductScanItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInProductScanItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInProductScanItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInProductScanItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInProductScanItemLayoutBinding) bind(component, view, R.layout.pda_allocate_in_product_scan_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductScanItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInProductScanItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_scan_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductScanItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInProductScanItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_scan_item_layout, null, false, component);
    }
}

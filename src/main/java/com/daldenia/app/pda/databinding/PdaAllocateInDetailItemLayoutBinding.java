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
 * Binding of pda_allocate_in_detail_item_layout: one good of the bill: sent and received.
 */
public abstract class PdaAllocateInDetailItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View vTop;

    @NonNull
    public final android.widget.LinearLayout a;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvPrice;

    @Bindable
    protected com.daldenia.app.pda.model.PdaAllocateDetailItem mVm;

    @Bindable
    protected Boolean mIsFirst;

    @Bindable
    protected String mDeptType;

    protected PdaAllocateInDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View vTop, android.widget.LinearLayout a, android.widget.TextView tvGoodsName, android.widget.TextView tvDesc, android.widget.TextView tvLocation, android.widget.TextView tvCount, android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vTop = vTop;
        this.a = a;
        this.tvGoodsName = tvGoodsName;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvCount = tvCount;
        this.tvPrice = tvPrice;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateDetailItem vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaAllocateDetailItem getVm() {
        return mVm;
    }

    public abstract void setIsFirst(@Nullable Boolean isFirst);

    @Nullable
    public Boolean getIsFirst() {
        return mIsFirst;
    }

    public abstract void setDeptType(@Nullable String deptType);

    @Nullable
    public String getDeptType() {
        return mDeptType;
    }

    @NonNull
    public static PdaAllocateInDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInDetailItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInDetailItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInDetailItemLayoutBinding) bind(component, view, R.layout.pda_allocate_in_detail_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_detail_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_detail_item_layout, null, false, component);
    }
}

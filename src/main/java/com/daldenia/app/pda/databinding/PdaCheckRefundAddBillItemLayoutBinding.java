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
 * Binding of pda_check_refund_add_bill_item_layout: one good of the refund bill.
 */
public abstract class PdaCheckRefundAddBillItemLayoutBinding extends ViewDataBinding {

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
    public final android.widget.TextView tvPurchPrice;

    @NonNull
    public final android.widget.TextView tvPurchMoney;

    @NonNull
    public final android.widget.LinearLayout productDeleteLayout;

    @NonNull
    public final android.widget.TextView tvDelete;

    @Bindable
    protected com.daldenia.app.pda.model.PdaProduct mItem;

    @Bindable
    protected Integer mPosition;

    protected PdaCheckRefundAddBillItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootView, android.widget.TextView tvGoodsName, android.widget.TextView tvBarCode, android.widget.TextView tvLocation, android.widget.TextView tvAmount, android.widget.TextView tvPurchPrice, android.widget.TextView tvPurchMoney, android.widget.LinearLayout productDeleteLayout, android.widget.TextView tvDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.tvGoodsName = tvGoodsName;
        this.tvBarCode = tvBarCode;
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
        this.tvPurchPrice = tvPurchPrice;
        this.tvPurchMoney = tvPurchMoney;
        this.productDeleteLayout = productDeleteLayout;
        this.tvDelete = tvDelete;
    }

    public abstract void setItem(@Nullable com.daldenia.app.pda.model.PdaProduct item);

    @Nullable
    public com.daldenia.app.pda.model.PdaProduct getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static PdaCheckRefundAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckRefundAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckRefundAddBillItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckRefundAddBillItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckRefundAddBillItemLayoutBinding) bind(component, view, R.layout.pda_check_refund_add_bill_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckRefundAddBillItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_add_bill_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundAddBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckRefundAddBillItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_add_bill_item_layout, null, false, component);
    }
}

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
 * Binding of pda_check_purchase_order_list_item_layout: one purchase order.
 */
public abstract class PdaCheckPurchaseOrderListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout itemLayout;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvSupplier;

    @NonNull
    public final android.widget.TextView tvCount;

    @Bindable
    protected com.daldenia.app.pda.model.PdaBill mVm;

    protected PdaCheckPurchaseOrderListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemLayout, android.widget.TextView tvBillNumber, android.widget.TextView tvSupplier, android.widget.TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvBillNumber = tvBillNumber;
        this.tvSupplier = tvSupplier;
        this.tvCount = tvCount;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaBill vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaBill getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckPurchaseOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckPurchaseOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckPurchaseOrderListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckPurchaseOrderListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListItemLayoutBinding) bind(component, view, R.layout.pda_check_purchase_order_list_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckPurchaseOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_purchase_order_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckPurchaseOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckPurchaseOrderListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_purchase_order_list_item_layout, null, false, component);
    }
}

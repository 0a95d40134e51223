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
 * Binding of pda_check_refund_add_bill_layout: one refund bill: supplier, department, goods scanned and their amounts.
 */
public abstract class PdaCheckRefundAddBillLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvSupplier;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.EditText etScan;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerContainer;

    @NonNull
    public final android.widget.LinearLayout bottom;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvQuantity;

    @NonNull
    public final android.widget.TextView tvTotalAmount;

    @NonNull
    public final android.widget.TextView btnSubmit;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel mPageViewModel;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler mActionHandler;

    protected PdaCheckRefundAddBillLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.TextView tvBillNumber, android.widget.TextView tvSupplier, android.widget.TextView tvDept, android.widget.TextView tvRemark, android.widget.EditText etScan, android.widget.TextView tvAdd, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerContainer, android.widget.LinearLayout bottom, android.widget.TextView tvCount, android.widget.TextView tvQuantity, android.widget.TextView tvTotalAmount, android.widget.TextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.appBarLayout = appBarLayout;
        this.tvBillNumber = tvBillNumber;
        this.tvSupplier = tvSupplier;
        this.tvDept = tvDept;
        this.tvRemark = tvRemark;
        this.etScan = etScan;
        this.tvAdd = tvAdd;
        this.recyclerContainer = recyclerContainer;
        this.bottom = bottom;
        this.tvCount = tvCount;
        this.tvQuantity = tvQuantity;
        this.tvTotalAmount = tvTotalAmount;
        this.btnSubmit = btnSubmit;
    }

    public abstract void setPageViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel pageViewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel getPageViewModel() {
        return mPageViewModel;
    }

    public abstract void setActionHandler(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler actionHandler);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler getActionHandler() {
        return mActionHandler;
    }

    @NonNull
    public static PdaCheckRefundAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckRefundAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckRefundAddBillLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckRefundAddBillLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckRefundAddBillLayoutBinding) bind(component, view, R.layout.pda_check_refund_add_bill_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckRefundAddBillLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_add_bill_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckRefundAddBillLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_add_bill_layout, null, false, component);
    }
}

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
 * Binding of pda_check_to_store_add_bill_layout: one check bill: supplier, department, order, goods scanned and their amounts.
 */
public abstract class PdaCheckToStoreAddBillLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvSupplier;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvOrder;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.EditText etScan;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @NonNull
    public final android.widget.LinearLayout viewBottomBg;

    @NonNull
    public final android.widget.TextView tvTotal;

    @NonNull
    public final android.widget.TextView tvSave;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler mClick;

    @Bindable
    protected app.pda.permission.PdaPermissionState mPermission;

    protected PdaCheckToStoreAddBillLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvBillNumber, android.widget.TextView tvSupplier, android.widget.TextView tvDept, android.widget.TextView tvOrder, android.widget.TextView tvRemark, android.widget.EditText etScan, android.widget.TextView tvAdd, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView, android.widget.LinearLayout viewBottomBg, android.widget.TextView tvTotal, android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBillNumber = tvBillNumber;
        this.tvSupplier = tvSupplier;
        this.tvDept = tvDept;
        this.tvOrder = tvOrder;
        this.tvRemark = tvRemark;
        this.etScan = etScan;
        this.tvAdd = tvAdd;
        this.bbsRecyclerView = bbsRecyclerView;
        this.viewBottomBg = viewBottomBg;
        this.tvTotal = tvTotal;
        this.tvSave = tvSave;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel vm);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler getClick() {
        return mClick;
    }

    public abstract void setPermission(@Nullable app.pda.permission.PdaPermissionState permission);

    @Nullable
    public app.pda.permission.PdaPermissionState getPermission() {
        return mPermission;
    }

    @NonNull
    public static PdaCheckToStoreAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckToStoreAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckToStoreAddBillLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckToStoreAddBillLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckToStoreAddBillLayoutBinding) bind(component, view, R.layout.pda_check_to_store_add_bill_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckToStoreAddBillLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_add_bill_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckToStoreAddBillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckToStoreAddBillLayoutBinding) inflateInternal(inflater, R.layout.pda_check_to_store_add_bill_layout, null, false, component);
    }
}

package com.daldenia.app.pda.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_check_refund_add_bill_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaCheckRefundAddBillLayoutBindingImpl extends PdaCheckRefundAddBillLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.tv_bill_number, 3);
        sViewsWithIds.put(R.id.tv_supplier, 4);
        sViewsWithIds.put(R.id.tv_dept, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.et_scan, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.recycler_container, 9);
        sViewsWithIds.put(R.id.bottom, 10);
        sViewsWithIds.put(R.id.tv_count, 11);
        sViewsWithIds.put(R.id.tv_quantity, 12);
        sViewsWithIds.put(R.id.tv_total_amount, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
    }

    /** Writes what is typed or scanned into the scan field back into pageViewModel.scanGoodsInfo, which the screen reads. */
    public androidx.databinding.InverseBindingListener etScanandroidTextAttrChanged = () -> {
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel viewModel = mPageViewModel;
        if (viewModel != null) {
            viewModel.getScanGoodsInfo().setValue(TextViewBindingAdapter.getTextString(etScan));
        }
    };

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object recyclerContainerLastData;

    public PdaCheckRefundAddBillLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PdaCheckRefundAddBillLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.pageViewModel == variableId) {
            setPageViewModel((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel) variable);
            return true;
        }
        if (BR.actionHandler == variableId) {
            setActionHandler((com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPageViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel pageViewModel) {
        this.mPageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel pageViewModel = mPageViewModel;
        com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler actionHandler = mActionHandler;
        androidx.databinding.ObservableField<String> titleTextField = pageViewModel != null ? pageViewModel.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.lifecycle.LiveData<app.actionbar.ActionList> actionsData = pageViewModel != null ? pageViewModel.getActions() : null;
        updateLiveDataRegistration(1, actionsData);
        app.actionbar.ActionList actions = actionsData != null ? actionsData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaBill> billData = pageViewModel != null ? pageViewModel.getBill() : null;
        updateLiveDataRegistration(2, billData);
        com.daldenia.app.pda.model.PdaBill bill = billData != null ? billData.getValue() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = pageViewModel != null ? pageViewModel.getListData() : null;
        updateLiveDataRegistration(3, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "退货" : titleText)); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
        TextViewBindingAdapter.setText(this.tvBillNumber, bill != null ? "单号：" + bill.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvSupplier, bill != null ? bill.getSupplierName() : null);
        TextViewBindingAdapter.setText(this.tvDept, bill != null ? bill.getDeptName() : null);
        TextViewBindingAdapter.setText(this.tvRemark, bill != null ? bill.getRemark() : null);
        if (listData != this.recyclerContainerLastData) { this.recyclerContainerLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.recyclerContainer.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler tvSupplierHandler = actionHandler;
        this.tvSupplier.setOnClickListener(tvSupplierHandler == null ? null : v -> tvSupplierHandler.onProviderClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler tvDeptHandler = actionHandler;
        this.tvDept.setOnClickListener(tvDeptHandler == null ? null : v -> tvDeptHandler.onDepartmentClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler tvRemarkHandler = actionHandler;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.onRemarkClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler tvAddHandler = actionHandler;
        this.tvAdd.setOnClickListener(tvAddHandler == null ? null : v -> tvAddHandler.onAddProductClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity.ActionHandler btnSubmitHandler = actionHandler;
        this.btnSubmit.setOnClickListener(btnSubmitHandler == null ? null : v -> btnSubmitHandler.onSubmitClick(v));
        TextViewBindingAdapter.setTextWatcher(this.etScan, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etScanandroidTextAttrChanged);
    }
}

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
 * Binds pda_check_to_store_add_bill_layout: every change of a variable or of an observed field sets the views again
 * (the list is told of a change only when notifyCurrentListChanged is what changed, flag 2).
 */
public class PdaCheckToStoreAddBillLayoutBindingImpl extends PdaCheckToStoreAddBillLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_bill_number, 2);
        sViewsWithIds.put(R.id.tv_supplier, 3);
        sViewsWithIds.put(R.id.tv_dept, 4);
        sViewsWithIds.put(R.id.tv_order, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.et_scan, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.bbs_recycler_view, 9);
        sViewsWithIds.put(R.id.view_bottom_bg, 10);
        sViewsWithIds.put(R.id.tv_total, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
    }

    /** Writes what is typed or scanned into the scan field back into vm.scanGoodsInfo, which the screen reads. */
    public androidx.databinding.InverseBindingListener etScanandroidTextAttrChanged = () -> {
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel viewModel = mVm;
        if (viewModel != null) {
            viewModel.getScanGoodsInfo().setValue(TextViewBindingAdapter.getTextString(etScan));
        }
    };

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object bbsRecyclerViewLastData;

    public PdaCheckToStoreAddBillLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PdaCheckToStoreAddBillLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]);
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
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler) variable);
            return true;
        }
        if (BR.permission == variableId) {
            setPermission((app.pda.permission.PdaPermissionState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setPermission(@Nullable app.pda.permission.PdaPermissionState permission) {
        this.mPermission = permission;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.permission);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= localFieldId == 6 ? 2L : 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel vm = mVm;
        com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler click = mClick;
        app.pda.permission.PdaPermissionState permission = mPermission;
        androidx.databinding.ObservableField<String> titleTextField = vm != null ? vm.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.lifecycle.LiveData<app.actionbar.ActionList> actionsData = vm != null ? vm.getActions() : null;
        updateLiveDataRegistration(1, actionsData);
        app.actionbar.ActionList actions = actionsData != null ? actionsData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaBill> billData = vm != null ? vm.getBill() : null;
        updateLiveDataRegistration(2, billData);
        com.daldenia.app.pda.model.PdaBill bill = billData != null ? billData.getValue() : null;
        androidx.databinding.ObservableField<String> totalCountField = vm != null ? vm.getTotalCount() : null;
        updateRegistration(3, totalCountField);
        String totalCount = totalCountField != null ? totalCountField.get() : null;
        androidx.lifecycle.LiveData<String> totalMoneyData = vm != null ? vm.getTotalMoney() : null;
        updateLiveDataRegistration(4, totalMoneyData);
        String totalMoney = totalMoneyData != null ? totalMoneyData.getValue() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = vm != null ? vm.getListData() : null;
        updateLiveDataRegistration(5, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = vm != null ? vm.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(6, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "到店验收" : titleText)); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
        TextViewBindingAdapter.setText(this.tvBillNumber, bill != null ? "单号：" + bill.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvSupplier, bill != null ? bill.getSupplierName() : null);
        TextViewBindingAdapter.setText(this.tvDept, bill != null ? bill.getDeptName() : null);
        TextViewBindingAdapter.setText(this.tvOrder, bill != null ? bill.getOrderBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvRemark, bill != null ? bill.getRemark() : null);
        TextViewBindingAdapter.setText(this.tvTotal, "共" + (totalCount == null ? "0" : totalCount) + "件" + (totalMoney == null ? "" : "  ¥" + totalMoney));
        if (listData != this.bbsRecyclerViewLastData) { this.bbsRecyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.bbsRecyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.bbsRecyclerView.notifyListChanged(); }
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvSupplierHandler = click;
        this.tvSupplier.setOnClickListener(tvSupplierHandler == null ? null : v -> tvSupplierHandler.onChangeProviderClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvDeptHandler = click;
        this.tvDept.setOnClickListener(tvDeptHandler == null ? null : v -> tvDeptHandler.onChangeDepartmentClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvOrderHandler = click;
        this.tvOrder.setOnClickListener(tvOrderHandler == null ? null : v -> tvOrderHandler.onOrderClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvRemarkHandler = click;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.onRemarkClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvAddHandler = click;
        this.tvAdd.setOnClickListener(tvAddHandler == null ? null : v -> tvAddHandler.onAddProductClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity.ClickHandler tvSaveHandler = click;
        this.tvSave.setOnClickListener(tvSaveHandler == null ? null : v -> tvSaveHandler.onCheckClick(v));
        TextViewBindingAdapter.setTextWatcher(this.etScan, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etScanandroidTextAttrChanged);
    }
}

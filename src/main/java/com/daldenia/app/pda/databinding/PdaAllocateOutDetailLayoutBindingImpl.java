package com.daldenia.app.pda.databinding;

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
 * Binds pda_allocate_out_detail_layout: every change of a variable or of an observed field sets the views again
 * (the list is told of a change only when notifyCurrentListChanged is what changed, flag 2);
 * the scan field writes what is typed or scanned into it back into viewModel.scanGoodsInfo.
 */
public class PdaAllocateOutDetailLayoutBindingImpl extends PdaAllocateOutDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_bill_number, 2);
        sViewsWithIds.put(R.id.tv_out_dept, 3);
        sViewsWithIds.put(R.id.tv_in_dept, 4);
        sViewsWithIds.put(R.id.tv_order, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.et_scan, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.bbs_recycler_view, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.buttons, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
        sViewsWithIds.put(R.id.tv_submit, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object bbsRecyclerViewLastData;

    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etScanandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the scanned or typed code back into viewModel.scanGoodsInfo
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etScan);
            com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScanGoodsInfo = viewModel.getScanGoodsInfo();
                if (viewModelScanGoodsInfo != null) {
                    viewModelScanGoodsInfo.setValue(callbackArg_0);
                }
            }
        }
    };

    public PdaAllocateOutDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PdaAllocateOutDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy click = mClick;
        androidx.databinding.ObservableField<app.actionbar.ActionList> actionsField = viewModel != null ? viewModel.getActions() : null;
        updateRegistration(0, actionsField);
        app.actionbar.ActionList actions = actionsField != null ? actionsField.get() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaAllocateBill> billData = viewModel != null ? viewModel.getBill() : null;
        updateLiveDataRegistration(1, billData);
        com.daldenia.app.pda.model.PdaAllocateBill bill = billData != null ? billData.getValue() : null;
        androidx.lifecycle.LiveData<Integer> statusData = viewModel != null ? viewModel.getStatus() : null;
        updateLiveDataRegistration(2, statusData);
        Integer status = statusData != null ? statusData.getValue() : null;
        androidx.lifecycle.LiveData<String> selectOrderHintData = viewModel != null ? viewModel.getSelectOrderHint() : null;
        updateLiveDataRegistration(3, selectOrderHintData);
        String selectOrderHint = selectOrderHintData != null ? selectOrderHintData.getValue() : null;
        androidx.lifecycle.LiveData<String[]> statisticsData = viewModel != null ? viewModel.getStatisticsListData() : null;
        updateLiveDataRegistration(4, statisticsData);
        String[] statistics = statisticsData != null ? statisticsData.getValue() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(5, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(6, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        androidx.lifecycle.LiveData<String> scanGoodsInfoData = viewModel != null ? viewModel.getScanGoodsInfo() : null;
        updateLiveDataRegistration(7, scanGoodsInfoData);
        String scanGoodsInfo = scanGoodsInfoData != null ? scanGoodsInfoData.getValue() : null;
        boolean editable = viewModel != null && viewModel.isStateEditable(status);
        String titleText = viewModel != null ? viewModel.getTitle(status != null ? status : 1) : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "调拨出库" : titleText)); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
        TextViewBindingAdapter.setText(this.tvBillNumber, bill != null && bill.getBillNumber() != null ? "单号：" + bill.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvOutDept, bill != null ? bill.getDeptName() : null);
        TextViewBindingAdapter.setText(this.tvInDept, bill != null ? bill.getInDeptName() : null);
        TextViewBindingAdapter.setText(this.tvOrder, bill != null && bill.getOrderBillNumber() != null && !bill.getOrderBillNumber().isEmpty() ? bill.getOrderBillNumber() : selectOrderHint);
        TextViewBindingAdapter.setText(this.tvRemark, bill != null ? bill.getRemark() : null);
        TextViewBindingAdapter.setText(this.etScan, scanGoodsInfo);
        TextViewBindingAdapter.setText(this.tvTotal, statistics != null ? "商品：" + String.join(" / ", statistics) : null);
        if (listData != this.bbsRecyclerViewLastData) { this.bbsRecyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.bbsRecyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.bbsRecyclerView.notifyListChanged(); }
        this.etScan.setEnabled(editable);
        this.tvAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        this.buttons.setVisibility(editable ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setTextWatcher(this.etScan, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etScanandroidTextAttrChanged);
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy handler = click;
        this.tvOutDept.setOnClickListener(handler == null ? null : v -> handler.onOutDeptClick());
        this.tvInDept.setOnClickListener(handler == null ? null : v -> handler.onInDeptClick());
        this.tvOrder.setOnClickListener(handler == null ? null : v -> handler.onOrderClick());
        this.tvRemark.setOnClickListener(handler == null ? null : v -> handler.onRemarkClick());
        this.tvAdd.setOnClickListener(handler == null ? null : v -> handler.onAddProductClick());
        this.tvSave.setOnClickListener(handler == null ? null : v -> handler.onSaveClick());
        this.tvSubmit.setOnClickListener(handler == null ? null : v -> handler.onSubmitClick());
    }
}

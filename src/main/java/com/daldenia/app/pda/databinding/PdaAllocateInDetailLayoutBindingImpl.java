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
 * Binds pda_allocate_in_detail_layout: every change of a variable or of an observed field sets the views again
 * (the list is told of a change only when notifyCurrentListChanged is what changed, flag 2).
 */
public class PdaAllocateInDetailLayoutBindingImpl extends PdaAllocateInDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_bill_number, 2);
        sViewsWithIds.put(R.id.tv_dept, 3);
        sViewsWithIds.put(R.id.tv_remark, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.bbs_recycler_view, 6);
        sViewsWithIds.put(R.id.actual_in_diff_out_count, 7);
        sViewsWithIds.put(R.id.buttons, 8);
        sViewsWithIds.put(R.id.tv_scan, 9);
        sViewsWithIds.put(R.id.tv_stash, 10);
        sViewsWithIds.put(R.id.tv_receive, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object bbsRecyclerViewLastData;

    public PdaAllocateInDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PdaAllocateInDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]);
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
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy click) {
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
            mDirtyFlags |= localFieldId == 5 ? 2L : 1L;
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy click = mClick;
        androidx.databinding.ObservableField<String> titleTextField = viewModel != null ? viewModel.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.databinding.ObservableField<app.actionbar.ActionList> actionsField = viewModel != null ? viewModel.getActions() : null;
        updateRegistration(1, actionsField);
        app.actionbar.ActionList actions = actionsField != null ? actionsField.get() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaAllocateBill> billData = viewModel != null ? viewModel.getBill() : null;
        updateLiveDataRegistration(2, billData);
        com.daldenia.app.pda.model.PdaAllocateBill bill = billData != null ? billData.getValue() : null;
        androidx.lifecycle.LiveData<String[]> statisticsData = viewModel != null ? viewModel.getAllocateInStatisticsListData() : null;
        updateLiveDataRegistration(3, statisticsData);
        String[] statistics = statisticsData != null ? statisticsData.getValue() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(4, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(5, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "调拨入库" : titleText)); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
        TextViewBindingAdapter.setText(this.tvBillNumber, bill != null ? "单号：" + bill.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvDept, bill != null ? bill.getDeptName() + " → " + bill.getInDeptName() : null);
        TextViewBindingAdapter.setText(this.tvRemark, bill != null ? bill.getInputRemark() : null);
        TextViewBindingAdapter.setText(this.actualInDiffOutCount, statistics != null ? "商品：" + String.join(" / ", statistics) : null);
        if (listData != this.bbsRecyclerViewLastData) { this.bbsRecyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.bbsRecyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.bbsRecyclerView.notifyListChanged(); }
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy tvRemarkHandler = click;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.clickInputRemark());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy tvScanHandler = click;
        this.tvScan.setOnClickListener(tvScanHandler == null ? null : v -> tvScanHandler.onScanClick());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy tvStashHandler = click;
        this.tvStash.setOnClickListener(tvStashHandler == null ? null : v -> tvStashHandler.onStashClick());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy tvReceiveHandler = click;
        this.tvReceive.setOnClickListener(tvReceiveHandler == null ? null : v -> tvReceiveHandler.onReceiveClick());
    }
}

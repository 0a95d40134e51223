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
 * Binds pda_shift_history_detail_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftHistoryDetailLayoutBindingImpl extends PdaShiftHistoryDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pda_shift_history_detail_bill_layout, 2);
        sViewsWithIds.put(R.id.tv_bill_number, 3);
        sViewsWithIds.put(R.id.tv_dept, 4);
        sViewsWithIds.put(R.id.tv_summary, 5);
        sViewsWithIds.put(R.id.bbs_view, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object bbsViewLastData;

    public PdaShiftHistoryDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaShiftHistoryDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]);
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
            setViewModel((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = viewModel != null ? viewModel.getDetailListData() : null;
        updateLiveDataRegistration(0, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp.Record> recordData = viewModel != null ? viewModel.getRecordDetail() : null;
        updateLiveDataRegistration(1, recordData);
        com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp.Record record = recordData != null ? recordData.getValue() : null;
        androidx.lifecycle.LiveData<String> itemNumData = viewModel != null ? viewModel.getItemNum() : null;
        updateLiveDataRegistration(2, itemNumData);
        String itemNum = itemNumData != null ? itemNumData.getValue() : null;
        androidx.lifecycle.LiveData<String> pieceNumData = viewModel != null ? viewModel.getPieceNum() : null;
        updateLiveDataRegistration(3, pieceNumData);
        String pieceNum = pieceNumData != null ? pieceNumData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "移位单详情"); this.titleBar.removeAllActions(); }
        if (listData != this.bbsViewLastData) { this.bbsViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.bbsView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        TextViewBindingAdapter.setText(this.tvBillNumber, record != null ? "单号：" + record.getBillNumber() : null);
        TextViewBindingAdapter.setText(this.tvDept, record != null ? record.deptDesc() : null);
        TextViewBindingAdapter.setText(this.tvSummary, "共" + app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(itemNum == null ? "0" : itemNum) + "项 " + app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(pieceNum == null ? "0" : pieceNum) + "件商品");
    }
}

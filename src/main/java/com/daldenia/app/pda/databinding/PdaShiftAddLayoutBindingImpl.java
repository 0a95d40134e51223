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
 * Binds pda_shift_add_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftAddLayoutBindingImpl extends PdaShiftAddLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_dept, 2);
        sViewsWithIds.put(R.id.tv_bill_number, 3);
        sViewsWithIds.put(R.id.tv_out_location, 4);
        sViewsWithIds.put(R.id.tv_in_location, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.rv_content, 9);
        sViewsWithIds.put(R.id.tv_remark, 10);
        sViewsWithIds.put(R.id.tv_statistics, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
    }

    /** Writes what is typed or scanned into the search field back into vm.scanGoodsInfo, which the screen reads. */
    public androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = () -> {
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel viewModel = mVm;
        if (viewModel != null) {
            viewModel.getScanGoodsInfo().setValue(TextViewBindingAdapter.getTextString(etSearch));
        }
    };

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftAddLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PdaShiftAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[9]
                , (android.widget.TextView) bindings[10]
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
            setVm((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy click) {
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
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel vm = mVm;
        com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy click = mClick;
        androidx.databinding.ObservableField<app.actionbar.ActionList> actionsField = vm != null ? vm.getActions() : null;
        updateRegistration(0, actionsField);
        app.actionbar.ActionList actions = actionsField != null ? actionsField.get() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department> departmentData = vm != null ? vm.getDepartment() : null;
        updateLiveDataRegistration(1, departmentData);
        com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department department = departmentData != null ? departmentData.getValue() : null;
        androidx.lifecycle.LiveData<String> billNumberData = vm != null ? vm.getBillNumber() : null;
        updateLiveDataRegistration(2, billNumberData);
        String billNumber = billNumberData != null ? billNumberData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftLocationInfo> outLocationData = vm != null ? vm.getOutLocationInfo() : null;
        updateLiveDataRegistration(3, outLocationData);
        com.daldenia.app.pda.shift.model.PdaShiftLocationInfo outLocation = outLocationData != null ? outLocationData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftLocationInfo> inLocationData = vm != null ? vm.getInLocationInfo() : null;
        updateLiveDataRegistration(4, inLocationData);
        com.daldenia.app.pda.shift.model.PdaShiftLocationInfo inLocation = inLocationData != null ? inLocationData.getValue() : null;
        androidx.lifecycle.LiveData<String> remarkData = vm != null ? vm.getRemark() : null;
        updateLiveDataRegistration(5, remarkData);
        String remark = remarkData != null ? remarkData.getValue() : null;
        androidx.lifecycle.LiveData<String[]> statisticsData = vm != null ? vm.getStatisticsListData() : null;
        updateLiveDataRegistration(6, statisticsData);
        String[] statistics = statisticsData != null ? statisticsData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "新增移位单"); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
        TextViewBindingAdapter.setText(this.tvDept, department != null ? department.getStoreName() : null);
        TextViewBindingAdapter.setText(this.tvBillNumber, billNumber != null ? "单号：" + billNumber : null);
        TextViewBindingAdapter.setText(this.tvOutLocation, outLocation != null ? "移出：" + outLocation.getLocationDesc() : null);
        TextViewBindingAdapter.setText(this.tvInLocation, inLocation != null ? "移入：" + inLocation.getLocationDesc() : null);
        TextViewBindingAdapter.setText(this.tvRemark, remark);
        TextViewBindingAdapter.setText(this.tvStatistics, statistics != null && statistics.length > 1 ? "共" + statistics[0] + "项 " + statistics[1] + "件商品" : null);
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy tvDeptHandler = click;
        this.tvDept.setOnClickListener(tvDeptHandler == null ? null : v -> tvDeptHandler.chooseDepartment());
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy tvInLocationHandler = click;
        this.tvInLocation.setOnClickListener(tvInLocationHandler == null ? null : v -> tvInLocationHandler.chooseLocation(1));
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy tvOutLocationHandler = click;
        this.tvOutLocation.setOnClickListener(tvOutLocationHandler == null ? null : v -> tvOutLocationHandler.chooseLocation(2));
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy ivSearchHandler = click;
        this.ivSearch.setOnClickListener(ivSearchHandler == null ? null : v -> ivSearchHandler.onSearchClick());
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy tvRemarkHandler = click;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.inputRemark());
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy btnSaveHandler = click;
        this.btnSave.setOnClickListener(btnSaveHandler == null ? null : v -> btnSaveHandler.toggleCompareTableBinding());
        TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etSearchandroidTextAttrChanged);
    }
}

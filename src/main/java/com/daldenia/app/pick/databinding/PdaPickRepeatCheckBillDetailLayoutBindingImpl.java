package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_repeat_check_bill_detail_layout: the bill's goods into the list, its number, receiver and 复核 counts, the chosen location and remark, the typed code back into the view model, and the taps to the actions.
 */
public class PdaPickRepeatCheckBillDetailLayoutBindingImpl extends PdaPickRepeatCheckBillDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.tv_bill_number, 3);
        sViewsWithIds.put(R.id.tv_receive_dept, 4);
        sViewsWithIds.put(R.id.tv_statistics, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.view_filter, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
        sViewsWithIds.put(R.id.et_input, 9);
        sViewsWithIds.put(R.id.tv_input_confirm, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.tv_close, 12);
        sViewsWithIds.put(R.id.tv_complete, 13);
    }

    private long mDirtyFlags = -1L;

    public PdaPickRepeatCheckBillDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PdaPickRepeatCheckBillDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.etInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The typed text goes back into the view model (two-way binding).
                com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel viewModel = mViewModel;
                if (viewModel != null && !android.text.TextUtils.equals(s, viewModel.getInputStr().getValue())) {
                    viewModel.getInputStr().setValue(s.toString());
                }
            }
        });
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
            setViewModel((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler click) {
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
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    /**
     * Whether a full rebind (bit 0) or a change of the observed field (bit field + 1) is pending.
     */
    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & (1L | (2L << localFieldId))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel viewModel = mViewModel;
        final com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler click = mClick;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> notifyChanged = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(1, notifyChanged);
        androidx.lifecycle.MutableLiveData<java.lang.String> billNumber = viewModel != null ? viewModel.getBillNumber() : null;
        updateLiveDataRegistration(2, billNumber);
        androidx.lifecycle.MutableLiveData<com.daldenia.app.pick.model.PdaPickBillInfoResult> billInfo = viewModel != null ? viewModel.getBillInfo() : null;
        updateLiveDataRegistration(3, billInfo);
        androidx.lifecycle.LiveData<java.lang.Integer[]> statistics = viewModel != null ? viewModel.getStatisticsArray() : null;
        updateLiveDataRegistration(4, statistics);
        androidx.lifecycle.MutableLiveData<com.daldenia.app.pick.model.PdaPickBillInfo> selectedLocation = viewModel != null ? viewModel.getSelectedLocation() : null;
        updateLiveDataRegistration(5, selectedLocation);
        androidx.lifecycle.MutableLiveData<java.lang.String> inputStr = viewModel != null ? viewModel.getInputStr() : null;
        updateLiveDataRegistration(6, inputStr);
        if (this.titleBar.getContext() instanceof android.app.Activity) {
            app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "复核");
        }
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.recyclerView, (listData != null ? listData.getValue() : null));
        }
        if (changed(dirtyFlags, 1)) {
            app.binding.common.CommonBindingAdapters.setNotifyListChanged((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.recyclerView, safeUnbox((notifyChanged != null ? notifyChanged.getValue() : null)));
        }
        com.daldenia.app.pick.model.PdaPickBillInfoResult info = (billInfo != null ? billInfo.getValue() : null);
        this.tvBillNumber.setText((billNumber != null ? billNumber.getValue() : null));
        this.tvReceiveDept.setText(info != null ? info.showReceiveDeptDesc() + " " + info.showReceiveDeptText() : null);
        Integer[] counts = (statistics != null ? statistics.getValue() : null);
        // Goods 复核ed / amount 复核ed / goods left / amount left.
        this.tvStatistics.setText(counts == null ? null
                : "已复核" + counts[0] + "种 " + counts[1] + "件，未复核" + counts[2] + "种 " + counts[3] + "件");
        com.daldenia.app.pick.model.PdaPickBillInfo location = (selectedLocation != null ? selectedLocation.getValue() : null);
        this.tvLocation.setText(location != null ? location.getLocationDesc() : "全部货位");
        this.tvRemark.setText(info != null && info.getRemark() != null && !info.getRemark().isEmpty() ? info.getRemark() : "备注");
        if (!android.text.TextUtils.equals(this.etInput.getText(), (inputStr != null ? inputStr.getValue() : null))) {
            this.etInput.setText((inputStr != null ? inputStr.getValue() : null));
        }
        this.viewFilter.setOnClickListener(click == null ? null : v -> click.onFilterClick());
        this.tvLocation.setOnClickListener(click == null ? null : v -> click.onLocationClick());
        this.tvRemark.setOnClickListener(click == null ? null : v -> click.onRemarkClick());
        this.tvInputConfirm.setOnClickListener(click == null ? null : v -> click.onConfirmInput());
        this.tvClose.setOnClickListener(click == null ? null : v -> click.onCloseClick());
        this.tvComplete.setOnClickListener(click == null ? null : v -> click.checkAndComplete());
    }
}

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
 * Binds pda_allocate_search_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateSearchLayoutBindingImpl extends PdaAllocateSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.dates, 2);
        sViewsWithIds.put(R.id.tv_today, 3);
        sViewsWithIds.put(R.id.tv_week, 4);
        sViewsWithIds.put(R.id.tv_month, 5);
        sViewsWithIds.put(R.id.tv_year, 6);
        sViewsWithIds.put(R.id.range, 7);
        sViewsWithIds.put(R.id.tv_start_time, 8);
        sViewsWithIds.put(R.id.tv_end_time, 9);
        sViewsWithIds.put(R.id.tv_out_dept, 10);
        sViewsWithIds.put(R.id.tv_in_dept, 11);
        sViewsWithIds.put(R.id.et_bill_num, 12);
        sViewsWithIds.put(R.id.et_goods, 13);
        sViewsWithIds.put(R.id.et_remark, 14);
        sViewsWithIds.put(R.id.space_view, 15);
        sViewsWithIds.put(R.id.buttons, 16);
        sViewsWithIds.put(R.id.tv_reset, 17);
        sViewsWithIds.put(R.id.tv_search, 18);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PdaAllocateSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[14]
                , (android.view.View) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.etBillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // What is typed goes back into the view model's field.
                if (mViewModel != null && mViewModel.getBillNum() != null) {
                    mViewModel.getBillNum().setValue(s.toString());
                }
            }
        });
        this.etGoods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // What is typed goes back into the view model's field.
                if (mViewModel != null && mViewModel.getGoods() != null) {
                    mViewModel.getGoods().setValue(s.toString());
                }
            }
        });
        this.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // What is typed goes back into the view model's field.
                if (mViewModel != null && mViewModel.getRemark() != null) {
                    mViewModel.getRemark().setValue(s.toString());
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
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel) variable);
            return true;
        }
        if (BR.clickProxy == variableId) {
            setClickProxy((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler clickProxy = mClickProxy;
        androidx.lifecycle.LiveData<Long[]> timeData = viewModel != null ? viewModel.getTime() : null;
        updateLiveDataRegistration(0, timeData);
        Long[] time = timeData != null ? timeData.getValue() : null;
        androidx.lifecycle.LiveData<String> billNumData = viewModel != null ? viewModel.getBillNum() : null;
        updateLiveDataRegistration(1, billNumData);
        String billNum = billNumData != null ? billNumData.getValue() : null;
        androidx.lifecycle.LiveData<String> goodsData = viewModel != null ? viewModel.getGoods() : null;
        updateLiveDataRegistration(2, goodsData);
        String goods = goodsData != null ? goodsData.getValue() : null;
        androidx.lifecycle.LiveData<String> remarkData = viewModel != null ? viewModel.getRemark() : null;
        updateLiveDataRegistration(3, remarkData);
        String remark = remarkData != null ? remarkData.getValue() : null;
        androidx.databinding.ObservableField<Integer> indexField = viewModel != null ? viewModel.getIndex() : null;
        updateRegistration(4, indexField);
        Integer index = indexField != null ? indexField.get() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaDepartment> outDeptData = viewModel != null ? viewModel.getOutDepartment() : null;
        updateLiveDataRegistration(5, outDeptData);
        com.daldenia.app.pda.model.PdaDepartment outDept = outDeptData != null ? outDeptData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaDepartment> inDeptData = viewModel != null ? viewModel.getInDepartment() : null;
        updateLiveDataRegistration(6, inDeptData);
        com.daldenia.app.pda.model.PdaDepartment inDept = inDeptData != null ? inDeptData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "搜索"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.tvStartTime, time != null && time.length > 0 && time[0] != null ? util.DateUtils.formatDate(time[0]) : null);
        TextViewBindingAdapter.setText(this.tvEndTime, time != null && time.length > 1 && time[1] != null ? util.DateUtils.formatDate(time[1]) : null);
        int chosen = index == null ? 0 : index;
        this.tvToday.setSelected(chosen == 1);
        this.tvWeek.setSelected(chosen == 2);
        this.tvMonth.setSelected(chosen == 3);
        this.tvYear.setSelected(chosen == 4);
        TextViewBindingAdapter.setText(this.tvOutDept, outDept != null ? outDept.getDeptName() : null);
        TextViewBindingAdapter.setText(this.tvInDept, inDept != null ? inDept.getDeptName() : null);
        TextViewBindingAdapter.setText(this.etBillNum, billNum);
        TextViewBindingAdapter.setText(this.etGoods, goods);
        TextViewBindingAdapter.setText(this.etRemark, remark);
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvTodayHandler = clickProxy;
        this.tvToday.setOnClickListener(tvTodayHandler == null ? null : v -> tvTodayHandler.onTodayClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvWeekHandler = clickProxy;
        this.tvWeek.setOnClickListener(tvWeekHandler == null ? null : v -> tvWeekHandler.onWeekClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvMonthHandler = clickProxy;
        this.tvMonth.setOnClickListener(tvMonthHandler == null ? null : v -> tvMonthHandler.onMonthClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvYearHandler = clickProxy;
        this.tvYear.setOnClickListener(tvYearHandler == null ? null : v -> tvYearHandler.onYearClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvStartTimeHandler = clickProxy;
        this.tvStartTime.setOnClickListener(tvStartTimeHandler == null ? null : v -> tvStartTimeHandler.onStartTimeClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvEndTimeHandler = clickProxy;
        this.tvEndTime.setOnClickListener(tvEndTimeHandler == null ? null : v -> tvEndTimeHandler.onEndTimeClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvOutDeptHandler = clickProxy;
        this.tvOutDept.setOnClickListener(tvOutDeptHandler == null ? null : v -> tvOutDeptHandler.navigateToDepartment(true));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvInDeptHandler = clickProxy;
        this.tvInDept.setOnClickListener(tvInDeptHandler == null ? null : v -> tvInDeptHandler.navigateToDepartment(false));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvResetHandler = clickProxy;
        this.tvReset.setOnClickListener(tvResetHandler == null ? null : v -> tvResetHandler.onResetClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity.ClickHandler tvSearchHandler = clickProxy;
        this.tvSearch.setOnClickListener(tvSearchHandler == null ? null : v -> tvSearchHandler.onSearchClick(v));
    }
}

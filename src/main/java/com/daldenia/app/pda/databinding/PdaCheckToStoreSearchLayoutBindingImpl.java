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
 * Binds pda_check_to_store_search_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaCheckToStoreSearchLayoutBindingImpl extends PdaCheckToStoreSearchLayoutBinding {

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
        sViewsWithIds.put(R.id.tv_last30, 7);
        sViewsWithIds.put(R.id.range, 8);
        sViewsWithIds.put(R.id.start_time, 9);
        sViewsWithIds.put(R.id.end_time, 10);
        sViewsWithIds.put(R.id.tv_provider, 11);
        sViewsWithIds.put(R.id.et_bill_num, 12);
        sViewsWithIds.put(R.id.tv_goods, 13);
        sViewsWithIds.put(R.id.space_view, 14);
        sViewsWithIds.put(R.id.tv_confirm, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaCheckToStoreSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PdaCheckToStoreSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.etBillNum.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence s, int a, int b, int c) { } public void onTextChanged(CharSequence s, int a, int b, int c) { } public void afterTextChanged(Editable s) { com.daldenia.app.pda.model.PdaSearchCondition condition = mViewModel != null ? mViewModel.getCondition().getValue() : null; if (condition != null) { condition.setBillNum(s.toString()); } } });
        this.tvGoods.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence s, int a, int b, int c) { } public void onTextChanged(CharSequence s, int a, int b, int c) { } public void afterTextChanged(Editable s) { com.daldenia.app.pda.model.PdaSearchCondition condition = mViewModel != null ? mViewModel.getCondition().getValue() : null; if (condition != null) { condition.setGoods(s.toString()); } } });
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
            setViewModel((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler click) {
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
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel viewModel = mViewModel;
        com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler click = mClick;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaSearchCondition> conditionData = viewModel != null ? viewModel.getCondition() : null;
        updateLiveDataRegistration(0, conditionData);
        com.daldenia.app.pda.model.PdaSearchCondition condition = conditionData != null ? conditionData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "筛选"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.startTime, condition != null ? condition.formatStartTime() : null);
        TextViewBindingAdapter.setText(this.endTime, condition != null ? condition.formatEndTime() : null);
        Integer chosen = condition != null ? condition.getIndex() : null;
        this.tvToday.setSelected(Integer.valueOf(1).equals(chosen));
        this.tvWeek.setSelected(Integer.valueOf(2).equals(chosen));
        this.tvMonth.setSelected(Integer.valueOf(3).equals(chosen));
        this.tvYear.setSelected(Integer.valueOf(4).equals(chosen));
        TextViewBindingAdapter.setText(this.tvProvider, condition != null && condition.getProvider() != null ? condition.getProvider().getSupplierName() : null);
        TextViewBindingAdapter.setText(this.etBillNum, condition != null ? condition.getBillNum() : null);
        TextViewBindingAdapter.setText(this.tvGoods, condition != null ? condition.getGoods() : null);
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvTodayHandler = click;
        this.tvToday.setOnClickListener(tvTodayHandler == null ? null : v -> tvTodayHandler.onTodayClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvWeekHandler = click;
        this.tvWeek.setOnClickListener(tvWeekHandler == null ? null : v -> tvWeekHandler.onWeekClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvMonthHandler = click;
        this.tvMonth.setOnClickListener(tvMonthHandler == null ? null : v -> tvMonthHandler.onMonthClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvYearHandler = click;
        this.tvYear.setOnClickListener(tvYearHandler == null ? null : v -> tvYearHandler.onYearClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvLast30Handler = click;
        this.tvLast30.setOnClickListener(tvLast30Handler == null ? null : v -> tvLast30Handler.onLast30DaysClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler startTimeHandler = click;
        this.startTime.setOnClickListener(startTimeHandler == null ? null : v -> startTimeHandler.onStartTimeClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler endTimeHandler = click;
        this.endTime.setOnClickListener(endTimeHandler == null ? null : v -> endTimeHandler.onEndTimeClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvProviderHandler = click;
        this.tvProvider.setOnClickListener(tvProviderHandler == null ? null : v -> tvProviderHandler.onProviderClick(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity.FilterClickHandler tvConfirmHandler = click;
        this.tvConfirm.setOnClickListener(tvConfirmHandler == null ? null : v -> tvConfirmHandler.onConfirmClick(v));
    }
}

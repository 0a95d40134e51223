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
 * Binding of pda_shift_history_detail_layout: the goods of one shift bill.
 */
public abstract class PdaShiftHistoryDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout pdaShiftHistoryDetailBillLayout;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvSummary;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsView;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel mViewModel;

    protected PdaShiftHistoryDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout pdaShiftHistoryDetailBillLayout, android.widget.TextView tvBillNumber, android.widget.TextView tvDept, android.widget.TextView tvSummary, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.pdaShiftHistoryDetailBillLayout = pdaShiftHistoryDetailBillLayout;
        this.tvBillNumber = tvBillNumber;
        this.tvDept = tvDept;
        this.tvSummary = tvSummary;
        this.bbsView = bbsView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftHistoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftHistoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftHistoryDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftHistoryDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftHistoryDetailLayoutBinding) bind(component, view, R.layout.pda_shift_history_detail_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftHistoryDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftHistoryDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_detail_layout, null, false, component);
    }
}

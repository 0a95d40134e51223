package com.daldenia.app.pick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

/**
 * Binding of pda_pick_repeat_check_bill_detail_layout: a bill's goods to be 复核ed, the code input, the location, filter and remark, and the close and complete buttons.
 */
public abstract class PdaPickRepeatCheckBillDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvReceiveDept;

    @NonNull
    public final android.widget.TextView tvStatistics;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView viewFilter;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.EditText etInput;

    @NonNull
    public final android.widget.TextView tvInputConfirm;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.widget.TextView tvComplete;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler mClick;

    protected PdaPickRepeatCheckBillDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.TextView tvBillNumber, android.widget.TextView tvReceiveDept, android.widget.TextView tvStatistics, android.widget.TextView tvLocation, android.widget.TextView viewFilter, android.widget.TextView tvRemark, android.widget.EditText etInput, android.widget.TextView tvInputConfirm, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView, android.widget.TextView tvClose, android.widget.TextView tvComplete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.appBarLayout = appBarLayout;
        this.tvBillNumber = tvBillNumber;
        this.tvReceiveDept = tvReceiveDept;
        this.tvStatistics = tvStatistics;
        this.tvLocation = tvLocation;
        this.viewFilter = viewFilter;
        this.tvRemark = tvRemark;
        this.etInput = etInput;
        this.tvInputConfirm = tvInputConfirm;
        this.recyclerView = recyclerView;
        this.tvClose = tvClose;
        this.tvComplete = tvComplete;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel viewModel);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler click);

    @Nullable
    public com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity.CompleteCheckHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaPickRepeatCheckBillDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckBillDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_bill_detail_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckBillDetailLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckBillDetailLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_bill_detail_layout);
    }
}

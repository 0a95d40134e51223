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
 * Binding of pda_allocate_in_detail_layout: one bill to receive: its goods, counted against what was sent.
 */
public abstract class PdaAllocateInDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tab;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @NonNull
    public final android.widget.TextView actualInDiffOutCount;

    @NonNull
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvScan;

    @NonNull
    public final android.widget.TextView tvStash;

    @NonNull
    public final android.widget.TextView tvReceive;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy mClick;

    protected PdaAllocateInDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvBillNumber, android.widget.TextView tvDept, android.widget.TextView tvRemark, android.widget.TextView tab, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView, android.widget.TextView actualInDiffOutCount, android.widget.LinearLayout buttons, android.widget.TextView tvScan, android.widget.TextView tvStash, android.widget.TextView tvReceive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBillNumber = tvBillNumber;
        this.tvDept = tvDept;
        this.tvRemark = tvRemark;
        this.tab = tab;
        this.bbsRecyclerView = bbsRecyclerView;
        this.actualInDiffOutCount = actualInDiffOutCount;
        this.buttons = buttons;
        this.tvScan = tvScan;
        this.tvStash = tvStash;
        this.tvReceive = tvReceive;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaAllocateInDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInDetailLayoutBinding) bind(component, view, R.layout.pda_allocate_in_detail_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_detail_layout, null, false, component);
    }
}

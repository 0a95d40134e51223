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
 * Binding of pda_allocate_out_detail_layout: one allocation-out bill: its departments, its order, the goods
 * scanned or chosen for it and their totals.
 */
public abstract class PdaAllocateOutDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvOutDept;

    @NonNull
    public final android.widget.TextView tvInDept;

    @NonNull
    public final android.widget.TextView tvOrder;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.EditText etScan;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @NonNull
    public final android.widget.TextView tvTotal;

    @NonNull
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvSave;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy mClick;

    protected PdaAllocateOutDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvBillNumber, android.widget.TextView tvOutDept, android.widget.TextView tvInDept, android.widget.TextView tvOrder, android.widget.TextView tvRemark, android.widget.EditText etScan, android.widget.TextView tvAdd, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView, android.widget.TextView tvTotal, android.widget.LinearLayout buttons, android.widget.TextView tvSave, android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBillNumber = tvBillNumber;
        this.tvOutDept = tvOutDept;
        this.tvInDept = tvInDept;
        this.tvOrder = tvOrder;
        this.tvRemark = tvRemark;
        this.etScan = etScan;
        this.tvAdd = tvAdd;
        this.bbsRecyclerView = bbsRecyclerView;
        this.tvTotal = tvTotal;
        this.buttons = buttons;
        this.tvSave = tvSave;
        this.tvSubmit = tvSubmit;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaAllocateOutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateOutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateOutDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateOutDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateOutDetailLayoutBinding) bind(component, view, R.layout.pda_allocate_out_detail_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateOutDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateOutDetailLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_detail_layout, null, false, component);
    }
}

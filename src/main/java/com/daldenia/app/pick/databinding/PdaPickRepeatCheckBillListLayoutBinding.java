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
 * Binding of pda_pick_repeat_check_bill_list_layout: the pick bills found by number, receiver, time and state, and the receiver filter.
 */
public abstract class PdaPickRepeatCheckBillListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvAcceptor;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.EditText e;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPdaPickBill> b;

    @NonNull
    public final android.widget.LinearLayout llAcceptor;

    @NonNull
    public final android.widget.TextView tvTypeDept;

    @NonNull
    public final android.widget.TextView tvTypeCust;

    @NonNull
    public final android.widget.TextView tvTypeMember;

    @NonNull
    public final android.widget.EditText d;

    @NonNull
    public final android.widget.TextView tvAcceptorConfirm;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<java.lang.Object> a;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler mClick;

    protected PdaPickRepeatCheckBillListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvAcceptor, android.widget.TextView tvTime, android.widget.TextView tvState, android.widget.EditText e, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPdaPickBill> b, android.widget.LinearLayout llAcceptor, android.widget.TextView tvTypeDept, android.widget.TextView tvTypeCust, android.widget.TextView tvTypeMember, android.widget.EditText d, android.widget.TextView tvAcceptorConfirm, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<java.lang.Object> a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvAcceptor = tvAcceptor;
        this.tvTime = tvTime;
        this.tvState = tvState;
        this.e = e;
        this.tvSearch = tvSearch;
        this.b = b;
        this.llAcceptor = llAcceptor;
        this.tvTypeDept = tvTypeDept;
        this.tvTypeCust = tvTypeCust;
        this.tvTypeMember = tvTypeMember;
        this.d = d;
        this.tvAcceptorConfirm = tvAcceptorConfirm;
        this.a = a;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel viewModel);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler click);

    @Nullable
    public com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaPickRepeatCheckBillListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckBillListLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_bill_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckBillListLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckBillListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_bill_list_layout);
    }
}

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
 * Binding of pda_pick_bill_list_layout: the pick bills found by number, receiver, time and state, and the receiver filter.
 */
public abstract class PdaPickBillListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvAcceptor;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPdaPickBill> billRecyclerView;

    @NonNull
    public final android.widget.LinearLayout llAcceptor;

    @NonNull
    public final android.widget.TextView tvTypeDept;

    @NonNull
    public final android.widget.TextView tvTypeCust;

    @NonNull
    public final android.widget.TextView tvTypeMember;

    @NonNull
    public final android.widget.EditText etAcceptorSearch;

    @NonNull
    public final android.widget.TextView tvAcceptorConfirm;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<java.lang.Object> acceptorRecyclerView;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel mVm;

    @Bindable
    protected com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler mHandler;

    protected PdaPickBillListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvAcceptor, android.widget.TextView tvTime, android.widget.TextView tvState, android.widget.EditText etSearch, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPdaPickBill> billRecyclerView, android.widget.LinearLayout llAcceptor, android.widget.TextView tvTypeDept, android.widget.TextView tvTypeCust, android.widget.TextView tvTypeMember, android.widget.EditText etAcceptorSearch, android.widget.TextView tvAcceptorConfirm, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<java.lang.Object> acceptorRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvAcceptor = tvAcceptor;
        this.tvTime = tvTime;
        this.tvState = tvState;
        this.etSearch = etSearch;
        this.tvSearch = tvSearch;
        this.billRecyclerView = billRecyclerView;
        this.llAcceptor = llAcceptor;
        this.tvTypeDept = tvTypeDept;
        this.tvTypeCust = tvTypeCust;
        this.tvTypeMember = tvTypeMember;
        this.etAcceptorSearch = etAcceptorSearch;
        this.tvAcceptorConfirm = tvAcceptorConfirm;
        this.acceptorRecyclerView = acceptorRecyclerView;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel vm);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel getVm() {
        return mVm;
    }

    public abstract void setHandler(@Nullable com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler handler);

    @Nullable
    public com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static PdaPickBillListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickBillListLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_bill_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickBillListLayoutBinding bind(@NonNull View view) {
        return (PdaPickBillListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_bill_list_layout);
    }
}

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
 * Binding of pda_pick_send_product_layout: a picked bill's goods to be sent, its counts and remark, and the send button.
 */
public abstract class PdaPickSendProductLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvReceiveDept;

    @NonNull
    public final android.widget.TextView tvStatistics;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @NonNull
    public final android.widget.TextView tvReload;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.widget.TextView tvSend;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions mAction;

    protected PdaPickSendProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvBillNumber, android.widget.TextView tvReceiveDept, android.widget.TextView tvStatistics, android.widget.TextView tvRemark, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView, android.widget.TextView tvReload, android.widget.TextView tvClose, android.widget.TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBillNumber = tvBillNumber;
        this.tvReceiveDept = tvReceiveDept;
        this.tvStatistics = tvStatistics;
        this.tvRemark = tvRemark;
        this.bbsRecyclerView = bbsRecyclerView;
        this.tvReload = tvReload;
        this.tvClose = tvClose;
        this.tvSend = tvSend;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel viewModel);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAction(@Nullable com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions action);

    @Nullable
    public com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions getAction() {
        return mAction;
    }

    @NonNull
    public static PdaPickSendProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickSendProductLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_send_product_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickSendProductLayoutBinding bind(@NonNull View view) {
        return (PdaPickSendProductLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_send_product_layout);
    }
}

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
 * Binding of pda_pick_repeat_check_bill_list_item_layout: one pick bill of the list.
 */
public abstract class PdaPickRepeatCheckBillListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout a;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.TextView tvSendDept;

    @NonNull
    public final android.widget.TextView tvReceiveDesc;

    @NonNull
    public final android.widget.TextView tvReceiveDept;

    @NonNull
    public final android.widget.TextView tvAmount;

    @Bindable
    protected com.daldenia.app.pick.model.PdaPdaPickBill mVm;

    @Bindable
    protected pick.acceptor.PickAcceptor mAcceptor;

    protected PdaPickRepeatCheckBillListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout a, android.widget.TextView tvBillNumber, android.widget.TextView tvState, android.widget.TextView tvSendDept, android.widget.TextView tvReceiveDesc, android.widget.TextView tvReceiveDept, android.widget.TextView tvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.tvBillNumber = tvBillNumber;
        this.tvState = tvState;
        this.tvSendDept = tvSendDept;
        this.tvReceiveDesc = tvReceiveDesc;
        this.tvReceiveDept = tvReceiveDept;
        this.tvAmount = tvAmount;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pick.model.PdaPdaPickBill vm);

    @Nullable
    public com.daldenia.app.pick.model.PdaPdaPickBill getVm() {
        return mVm;
    }

    public abstract void setAcceptor(@Nullable pick.acceptor.PickAcceptor acceptor);

    @Nullable
    public pick.acceptor.PickAcceptor getAcceptor() {
        return mAcceptor;
    }

    @NonNull
    public static PdaPickRepeatCheckBillListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckBillListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_bill_list_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckBillListItemLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckBillListItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_bill_list_item_layout);
    }
}

package com.daldenia.app.pick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import pick.acceptor.PickAcceptor;

/**
 * Binding of pda_pick_bill_acceptor_list_item_layout: one acceptor (department, customer or retail text) of the pick list's acceptor filter, with the acceptor
 * selected on the list.
 */
public abstract class PdaPickBillAcceptorListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View itemLayout;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected PickAcceptor vm;
    @Bindable
    protected PickAcceptor selectedItem;

    protected PdaPickBillAcceptorListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View itemLayout, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvName = tvName;
    }

    public abstract void setVm(@Nullable PickAcceptor vm);

    @Nullable
    public PickAcceptor getVm() {
        return this.vm;
    }

    public abstract void setSelectedItem(@Nullable PickAcceptor selectedItem);

    @Nullable
    public PickAcceptor getSelectedItem() {
        return this.selectedItem;
    }


    @NonNull
    public static PdaPickBillAcceptorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickBillAcceptorListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_bill_acceptor_list_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickBillAcceptorListItemLayoutBinding bind(@NonNull View view) {
        return (PdaPickBillAcceptorListItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_bill_acceptor_list_item_layout);
    }
}

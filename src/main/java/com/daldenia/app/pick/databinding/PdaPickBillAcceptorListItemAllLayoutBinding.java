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
 * Binding of pda_pick_bill_acceptor_list_item_all_layout: the "all acceptors" row of the pick list's acceptor filter and whether it is the one selected.
 */
public abstract class PdaPickBillAcceptorListItemAllLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View itemLayout;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected Boolean isSelected;

    protected PdaPickBillAcceptorListItemAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View itemLayout, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvName = tvName;
    }

    public abstract void setIsSelected(@Nullable Boolean isSelected);

    @Nullable
    public Boolean getIsSelected() {
        return this.isSelected;
    }


    @NonNull
    public static PdaPickBillAcceptorListItemAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickBillAcceptorListItemAllLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_bill_acceptor_list_item_all_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickBillAcceptorListItemAllLayoutBinding bind(@NonNull View view) {
        return (PdaPickBillAcceptorListItemAllLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_bill_acceptor_list_item_all_layout);
    }
}

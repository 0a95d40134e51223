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
 * Binding of pda_pick_bill_detail_fragment_layout: the goods list of one tab of a bill.
 */
public abstract class PdaPickBillDetailFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPickBillInfo> bbsRecyclerView;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel mViewModel;

    @Bindable
    protected java.lang.Integer mTab;

    protected PdaPickBillDetailFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPickBillInfo> bbsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bbsRecyclerView = bbsRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel viewModel);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTab(@Nullable java.lang.Integer tab);

    @Nullable
    public java.lang.Integer getTab() {
        return mTab;
    }

    @NonNull
    public static PdaPickBillDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickBillDetailFragmentLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_bill_detail_fragment_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickBillDetailFragmentLayoutBinding bind(@NonNull View view) {
        return (PdaPickBillDetailFragmentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_bill_detail_fragment_layout);
    }
}

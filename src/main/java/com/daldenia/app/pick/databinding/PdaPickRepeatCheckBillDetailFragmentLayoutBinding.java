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
 * Binding of pda_pick_repeat_check_bill_detail_fragment_layout: the goods list of one tab of a bill.
 */
public abstract class PdaPickRepeatCheckBillDetailFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPickBillInfo> bbsRecyclerView;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel mVm;

    @Bindable
    protected java.lang.Integer mTabIndex;

    protected PdaPickRepeatCheckBillDetailFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPickBillInfo> bbsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bbsRecyclerView = bbsRecyclerView;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel vm);

    @Nullable
    public com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setTabIndex(@Nullable java.lang.Integer tabIndex);

    @Nullable
    public java.lang.Integer getTabIndex() {
        return mTabIndex;
    }

    @NonNull
    public static PdaPickRepeatCheckBillDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckBillDetailFragmentLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_bill_detail_fragment_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckBillDetailFragmentLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckBillDetailFragmentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_bill_detail_fragment_layout);
    }
}

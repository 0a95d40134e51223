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
 * Binding of pda_allocate_product_period_info_layout: the periods of a batch good and their amounts.
 */
public abstract class PdaAllocateProductPeriodInfoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity mClickProxy;

    protected PdaAllocateProductPeriodInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.quarinex.component.view.titlebar.TitleBarLayout titleBar,
            com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView,
            android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel vm);

    public abstract void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity clickProxy);

    @NonNull
    public static PdaAllocateProductPeriodInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaAllocateProductPeriodInfoLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_product_period_info_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateProductPeriodInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PdaAllocateProductPeriodInfoLayoutBinding bind(@NonNull View view) {
        return (PdaAllocateProductPeriodInfoLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_allocate_product_period_info_layout);
    }
}

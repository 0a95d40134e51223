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
 * Binding of pda_allocate_product_period_info_item_layout: one period (batch, date) and its amount.
 */
public abstract class PdaAllocateProductPeriodInfoItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView tvBatch;

    @NonNull
    public final android.widget.TextView btnDecrease;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView btnIncrease;

    @Bindable
    protected com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo mVm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel mPageVm;

    protected PdaAllocateProductPeriodInfoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvDate, android.widget.TextView tvBatch, android.widget.TextView btnDecrease,
            android.widget.TextView tvAmount, android.widget.TextView btnIncrease) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.tvBatch = tvBatch;
        this.btnDecrease = btnDecrease;
        this.tvAmount = tvAmount;
        this.btnIncrease = btnIncrease;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo vm);

    public abstract void setPageVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel pageVm);

    @NonNull
    public static PdaAllocateProductPeriodInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaAllocateProductPeriodInfoItemLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_product_period_info_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateProductPeriodInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PdaAllocateProductPeriodInfoItemLayoutBinding bind(@NonNull View view) {
        return (PdaAllocateProductPeriodInfoItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_allocate_product_period_info_item_layout);
    }
}

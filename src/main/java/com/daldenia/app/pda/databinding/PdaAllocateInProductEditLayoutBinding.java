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
 * Binding of pda_allocate_in_product_edit_layout: one good received: its location, amount and remark.
 */
public abstract class PdaAllocateInProductEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.daldenia.component.ui.view.KeyboardLinearLayout keyboardLayout;

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvTitleLine2;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvStock;

    @NonNull
    public final android.widget.LinearLayout amountRow;

    @NonNull
    public final android.widget.TextView tvMinus;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvPlus;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.ClickProxy mClickProxy;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.PriceSpanFormatter mPriceFormatter;

    protected PdaAllocateInProductEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.KeyboardLinearLayout keyboardLayout, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvTitleLine2, android.widget.TextView tvLocation, android.widget.TextView tvStock, android.widget.LinearLayout amountRow, android.widget.TextView tvMinus, android.widget.TextView tvAmount, android.widget.TextView tvPlus, android.widget.TextView tvPrice, android.widget.TextView tvRemark, android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardLayout = keyboardLayout;
        this.titleBar = titleBar;
        this.tvTitleLine2 = tvTitleLine2;
        this.tvLocation = tvLocation;
        this.tvStock = tvStock;
        this.amountRow = amountRow;
        this.tvMinus = tvMinus;
        this.tvAmount = tvAmount;
        this.tvPlus = tvPlus;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.tvSubmit = tvSubmit;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.ClickProxy clickProxy);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    public abstract void setPriceFormatter(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.PriceSpanFormatter priceFormatter);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity.PriceSpanFormatter getPriceFormatter() {
        return mPriceFormatter;
    }

    @NonNull
    public static PdaAllocateInProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInProductEditLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInProductEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInProductEditLayoutBinding) bind(component, view, R.layout.pda_allocate_in_product_edit_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_edit_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_product_edit_layout, null, false, component);
    }
}

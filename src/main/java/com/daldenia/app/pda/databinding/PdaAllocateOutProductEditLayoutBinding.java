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
 * Binding of pda_allocate_out_product_edit_layout: one good sent: its location, amount, price and remark.
 */
public abstract class PdaAllocateOutProductEditLayoutBinding extends ViewDataBinding {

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
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvGift;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy mClick;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter mFormatter;

    protected PdaAllocateOutProductEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.daldenia.component.ui.view.KeyboardLinearLayout keyboardLayout, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvTitleLine2, android.widget.TextView tvLocation, android.widget.TextView tvStock, android.widget.LinearLayout amountRow, android.widget.TextView tvMinus, android.widget.TextView tvAmount, android.widget.TextView tvPlus, android.widget.TextView tvPrice, android.widget.TextView tvRemark, android.widget.LinearLayout buttons, android.widget.TextView tvGift, android.widget.TextView tvConfirm) {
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
        this.buttons = buttons;
        this.tvGift = tvGift;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setFormatter(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter formatter);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter getFormatter() {
        return mFormatter;
    }

    @NonNull
    public static PdaAllocateOutProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateOutProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateOutProductEditLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateOutProductEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateOutProductEditLayoutBinding) bind(component, view, R.layout.pda_allocate_out_product_edit_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateOutProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_product_edit_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateOutProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateOutProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_out_product_edit_layout, null, false, component);
    }
}

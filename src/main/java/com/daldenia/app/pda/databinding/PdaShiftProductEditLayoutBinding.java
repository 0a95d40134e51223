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
 * Binding of pda_shift_product_edit_layout: one good of the shift: its locations and the amount moved.
 */
public abstract class PdaShiftProductEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsText;

    @NonNull
    public final android.widget.TextView tvOutLocation;

    @NonNull
    public final android.widget.TextView tvInLocation;

    @NonNull
    public final android.widget.TextView tvMax;

    @NonNull
    public final android.widget.LinearLayout amountLayout;

    @NonNull
    public final android.widget.TextView tvMinus;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvPlus;

    @NonNull
    public final android.view.View space;

    @NonNull
    public final android.widget.TextView btnSubmit;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy mClick;

    protected PdaShiftProductEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsText, android.widget.TextView tvOutLocation, android.widget.TextView tvInLocation, android.widget.TextView tvMax, android.widget.LinearLayout amountLayout, android.widget.TextView tvMinus, android.widget.TextView tvAmount, android.widget.TextView tvPlus, android.view.View space, android.widget.TextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsText = tvGoodsText;
        this.tvOutLocation = tvOutLocation;
        this.tvInLocation = tvInLocation;
        this.tvMax = tvMax;
        this.amountLayout = amountLayout;
        this.tvMinus = tvMinus;
        this.tvAmount = tvAmount;
        this.tvPlus = tvPlus;
        this.space = space;
        this.btnSubmit = btnSubmit;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaShiftProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftProductEditLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftProductEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftProductEditLayoutBinding) bind(component, view, R.layout.pda_shift_product_edit_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_edit_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_product_edit_layout, null, false, component);
    }
}

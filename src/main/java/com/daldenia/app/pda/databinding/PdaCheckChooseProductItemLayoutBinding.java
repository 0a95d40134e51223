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
 * Binding of pda_check_choose_product_item_layout: one goods specification to choose.
 */
public abstract class PdaCheckChooseProductItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout itemLayout;

    @NonNull
    public final android.widget.TextView productName;

    @NonNull
    public final android.widget.TextView tvCode;

    @NonNull
    public final android.widget.TextView tvStock;

    @NonNull
    public final android.widget.TextView tvPrice;

    @Bindable
    protected com.daldenia.app.pda.model.PdaProductSpecification mVm;

    protected PdaCheckChooseProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemLayout, android.widget.TextView productName, android.widget.TextView tvCode, android.widget.TextView tvStock, android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.productName = productName;
        this.tvCode = tvCode;
        this.tvStock = tvStock;
        this.tvPrice = tvPrice;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.model.PdaProductSpecification vm);

    @Nullable
    public com.daldenia.app.pda.model.PdaProductSpecification getVm() {
        return mVm;
    }

    @NonNull
    public static PdaCheckChooseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckChooseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckChooseProductItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckChooseProductItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckChooseProductItemLayoutBinding) bind(component, view, R.layout.pda_check_choose_product_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckChooseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckChooseProductItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_choose_product_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckChooseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckChooseProductItemLayoutBinding) inflateInternal(inflater, R.layout.pda_check_choose_product_item_layout, null, false, component);
    }
}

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
 * Binding of pda_shift_add_item_layout: one good of the bill, moved from its out location to its in location.
 */
public abstract class PdaShiftAddItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View vTop;

    @NonNull
    public final android.widget.LinearLayout clContent;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsText;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView vDelete;

    @Bindable
    protected com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp mVm;

    @Bindable
    protected Boolean mIsFirst;

    protected PdaShiftAddItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View vTop, android.widget.LinearLayout clContent, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsText, android.widget.TextView tvLocation, android.widget.TextView tvAmount, android.widget.TextView vDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vTop = vTop;
        this.clContent = clContent;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsText = tvGoodsText;
        this.tvLocation = tvLocation;
        this.tvAmount = tvAmount;
        this.vDelete = vDelete;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp vm);

    @Nullable
    public com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp getVm() {
        return mVm;
    }

    public abstract void setIsFirst(@Nullable Boolean isFirst);

    @Nullable
    public Boolean getIsFirst() {
        return mIsFirst;
    }

    @NonNull
    public static PdaShiftAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftAddItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftAddItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftAddItemLayoutBinding) bind(component, view, R.layout.pda_shift_add_item_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftAddItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_add_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftAddItemLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_add_item_layout, null, false, component);
    }
}

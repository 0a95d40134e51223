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
 * Binding of pda_pick_bill_detail_item_layout: one goods row of a bill: name, code, location, planned and pick amounts, and its buttons.
 */
public abstract class PdaPickBillDetailItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout itemLayout;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsDesc;

    @NonNull
    public final android.widget.TextView tvGoodsLocation;

    @NonNull
    public final android.widget.TextView tvDistAmount;

    @NonNull
    public final android.widget.TextView btnRestore;

    @NonNull
    public final android.widget.TextView btnReduce;

    @NonNull
    public final android.widget.TextView tvPickAmount;

    @NonNull
    public final android.widget.TextView btnAdd;

    @Bindable
    protected com.daldenia.app.pick.model.PdaPickBillInfo mVm;

    @Bindable
    protected java.lang.Boolean mIsLast;

    protected PdaPickBillDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemLayout, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsDesc, android.widget.TextView tvGoodsLocation, android.widget.TextView tvDistAmount, android.widget.TextView btnRestore, android.widget.TextView btnReduce, android.widget.TextView tvPickAmount, android.widget.TextView btnAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsDesc = tvGoodsDesc;
        this.tvGoodsLocation = tvGoodsLocation;
        this.tvDistAmount = tvDistAmount;
        this.btnRestore = btnRestore;
        this.btnReduce = btnReduce;
        this.tvPickAmount = tvPickAmount;
        this.btnAdd = btnAdd;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pick.model.PdaPickBillInfo vm);

    @Nullable
    public com.daldenia.app.pick.model.PdaPickBillInfo getVm() {
        return mVm;
    }

    public abstract void setIsLast(@Nullable java.lang.Boolean isLast);

    @Nullable
    public java.lang.Boolean getIsLast() {
        return mIsLast;
    }

    @NonNull
    public static PdaPickBillDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickBillDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_bill_detail_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickBillDetailItemLayoutBinding bind(@NonNull View view) {
        return (PdaPickBillDetailItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_bill_detail_item_layout);
    }
}

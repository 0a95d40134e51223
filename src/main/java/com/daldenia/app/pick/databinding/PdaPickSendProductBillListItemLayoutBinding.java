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
 * Binding of pda_pick_send_product_bill_list_item_layout: one goods row of a bill to be sent.
 */
public abstract class PdaPickSendProductBillListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvGoodsDesc;

    @NonNull
    public final android.widget.TextView tvDistAmount;

    @NonNull
    public final android.widget.TextView tvDeliverAmount;

    @Bindable
    protected com.daldenia.app.pick.model.PdaPickBillInfo mVm;

    @Bindable
    protected java.lang.Boolean mIsFirst;

    @Bindable
    protected java.lang.Boolean mIsBottom;

    protected PdaPickSendProductBillListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsDesc, android.widget.TextView tvDistAmount, android.widget.TextView tvDeliverAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsDesc = tvGoodsDesc;
        this.tvDistAmount = tvDistAmount;
        this.tvDeliverAmount = tvDeliverAmount;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pick.model.PdaPickBillInfo vm);

    @Nullable
    public com.daldenia.app.pick.model.PdaPickBillInfo getVm() {
        return mVm;
    }

    public abstract void setIsFirst(@Nullable java.lang.Boolean isFirst);

    @Nullable
    public java.lang.Boolean getIsFirst() {
        return mIsFirst;
    }

    public abstract void setIsBottom(@Nullable java.lang.Boolean isBottom);

    @Nullable
    public java.lang.Boolean getIsBottom() {
        return mIsBottom;
    }

    @NonNull
    public static PdaPickSendProductBillListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickSendProductBillListItemLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_send_product_bill_list_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickSendProductBillListItemLayoutBinding bind(@NonNull View view) {
        return (PdaPickSendProductBillListItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_send_product_bill_list_item_layout);
    }
}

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
 * Binding of pda_pick_repeat_check_bill_detail_item_layout: one goods row of a bill: name, code, location, planned and check amounts, and its buttons.
 */
public abstract class PdaPickRepeatCheckBillDetailItemLayoutBinding extends ViewDataBinding {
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
    public final android.widget.TextView btnMinus;

    @NonNull
    public final android.widget.TextView tvCheckAmount;

    @NonNull
    public final android.widget.TextView btnAdd;

    @Bindable
    protected com.daldenia.app.pick.model.PdaPickBillInfo mVm;

    @Bindable
    protected java.lang.Boolean mIsLast;

    protected PdaPickRepeatCheckBillDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemLayout, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsDesc, android.widget.TextView tvGoodsLocation, android.widget.TextView tvDistAmount, android.widget.TextView btnRestore, android.widget.TextView btnMinus, android.widget.TextView tvCheckAmount, android.widget.TextView btnAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsDesc = tvGoodsDesc;
        this.tvGoodsLocation = tvGoodsLocation;
        this.tvDistAmount = tvDistAmount;
        this.btnRestore = btnRestore;
        this.btnMinus = btnMinus;
        this.tvCheckAmount = tvCheckAmount;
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
    public static PdaPickRepeatCheckBillDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckBillDetailItemLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_bill_detail_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckBillDetailItemLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckBillDetailItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_bill_detail_item_layout);
    }
}

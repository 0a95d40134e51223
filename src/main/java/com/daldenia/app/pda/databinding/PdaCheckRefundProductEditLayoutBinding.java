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
 * Binding of pda_check_refund_product_edit_layout: one good of the refund: amount, gift, price, money, location and remark.
 */
public abstract class PdaCheckRefundProductEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvGoodsName;

    @NonNull
    public final android.widget.TextView tvBarCode;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.LinearLayout amountRow;

    @NonNull
    public final android.widget.TextView amountLabel;

    @NonNull
    public final android.widget.TextView amountMinus;

    @NonNull
    public final android.widget.TextView amountValue;

    @NonNull
    public final android.widget.TextView amountPlus;

    @NonNull
    public final android.widget.LinearLayout giftRow;

    @NonNull
    public final android.widget.TextView giftLabel;

    @NonNull
    public final android.widget.TextView giftMinus;

    @NonNull
    public final android.widget.TextView giftValue;

    @NonNull
    public final android.widget.TextView giftPlus;

    @NonNull
    public final android.widget.LinearLayout priceRow;

    @NonNull
    public final android.widget.TextView priceLabel;

    @NonNull
    public final android.widget.TextView priceMinus;

    @NonNull
    public final android.widget.TextView priceValue;

    @NonNull
    public final android.widget.TextView pricePlus;

    @NonNull
    public final android.widget.LinearLayout moneyRow;

    @NonNull
    public final android.widget.TextView moneyLabel;

    @NonNull
    public final android.widget.TextView moneyMinus;

    @NonNull
    public final android.widget.TextView moneyValue;

    @NonNull
    public final android.widget.TextView moneyPlus;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.view.View space;

    @NonNull
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @Bindable
    protected com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy mClick;

    protected PdaCheckRefundProductEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvGoodsName, android.widget.TextView tvBarCode, android.widget.TextView tvLocation, android.widget.LinearLayout amountRow, android.widget.TextView amountLabel, android.widget.TextView amountMinus, android.widget.TextView amountValue, android.widget.TextView amountPlus, android.widget.LinearLayout giftRow, android.widget.TextView giftLabel, android.widget.TextView giftMinus, android.widget.TextView giftValue, android.widget.TextView giftPlus, android.widget.LinearLayout priceRow, android.widget.TextView priceLabel, android.widget.TextView priceMinus, android.widget.TextView priceValue, android.widget.TextView pricePlus, android.widget.LinearLayout moneyRow, android.widget.TextView moneyLabel, android.widget.TextView moneyMinus, android.widget.TextView moneyValue, android.widget.TextView moneyPlus, android.widget.TextView tvRemark, android.view.View space, android.widget.LinearLayout buttons, android.widget.TextView tvClose, android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvGoodsName = tvGoodsName;
        this.tvBarCode = tvBarCode;
        this.tvLocation = tvLocation;
        this.amountRow = amountRow;
        this.amountLabel = amountLabel;
        this.amountMinus = amountMinus;
        this.amountValue = amountValue;
        this.amountPlus = amountPlus;
        this.giftRow = giftRow;
        this.giftLabel = giftLabel;
        this.giftMinus = giftMinus;
        this.giftValue = giftValue;
        this.giftPlus = giftPlus;
        this.priceRow = priceRow;
        this.priceLabel = priceLabel;
        this.priceMinus = priceMinus;
        this.priceValue = priceValue;
        this.pricePlus = pricePlus;
        this.moneyRow = moneyRow;
        this.moneyLabel = moneyLabel;
        this.moneyMinus = moneyMinus;
        this.moneyValue = moneyValue;
        this.moneyPlus = moneyPlus;
        this.tvRemark = tvRemark;
        this.space = space;
        this.buttons = buttons;
        this.tvClose = tvClose;
        this.tvSubmit = tvSubmit;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel vm);

    @Nullable
    public com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaCheckRefundProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckRefundProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckRefundProductEditLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckRefundProductEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckRefundProductEditLayoutBinding) bind(component, view, R.layout.pda_check_refund_product_edit_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckRefundProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_product_edit_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckRefundProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckRefundProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_check_refund_product_edit_layout, null, false, component);
    }
}

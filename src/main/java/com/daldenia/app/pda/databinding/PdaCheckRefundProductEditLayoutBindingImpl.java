package com.daldenia.app.pda.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_check_refund_product_edit_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaCheckRefundProductEditLayoutBindingImpl extends PdaCheckRefundProductEditLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.tv_bar_code, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        sViewsWithIds.put(R.id.amount_row, 5);
        sViewsWithIds.put(R.id.amount_label, 6);
        sViewsWithIds.put(R.id.amount_minus, 7);
        sViewsWithIds.put(R.id.amount_value, 8);
        sViewsWithIds.put(R.id.amount_plus, 9);
        sViewsWithIds.put(R.id.gift_row, 10);
        sViewsWithIds.put(R.id.gift_label, 11);
        sViewsWithIds.put(R.id.gift_minus, 12);
        sViewsWithIds.put(R.id.gift_value, 13);
        sViewsWithIds.put(R.id.gift_plus, 14);
        sViewsWithIds.put(R.id.price_row, 15);
        sViewsWithIds.put(R.id.price_label, 16);
        sViewsWithIds.put(R.id.price_minus, 17);
        sViewsWithIds.put(R.id.price_value, 18);
        sViewsWithIds.put(R.id.price_plus, 19);
        sViewsWithIds.put(R.id.money_row, 20);
        sViewsWithIds.put(R.id.money_label, 21);
        sViewsWithIds.put(R.id.money_minus, 22);
        sViewsWithIds.put(R.id.money_value, 23);
        sViewsWithIds.put(R.id.money_plus, 24);
        sViewsWithIds.put(R.id.tv_remark, 25);
        sViewsWithIds.put(R.id.space_view, 26);
        sViewsWithIds.put(R.id.buttons, 27);
        sViewsWithIds.put(R.id.tv_close, 28);
        sViewsWithIds.put(R.id.tv_submit, 29);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaCheckRefundProductEditLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private PdaCheckRefundProductEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.view.View) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel vm = mVm;
        com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy click = mClick;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaProduct> productData = vm != null ? vm.getProduct() : null;
        updateLiveDataRegistration(0, productData);
        com.daldenia.app.pda.model.PdaProduct product = productData != null ? productData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "编辑商品"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.tvGoodsName, product != null ? product.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvBarCode, product != null ? product.getBarCode() : null);
        TextViewBindingAdapter.setText(this.tvLocation, product != null && product.getLocationName() != null ? product.getLocationNameStr() : null);
        TextViewBindingAdapter.setText(this.amountValue, product != null ? product.getAmountDesc() : null);
        TextViewBindingAdapter.setText(this.giftValue, product != null ? product.getGiftAmountDesc() : null);
        TextViewBindingAdapter.setText(this.priceValue, product != null ? product.getPurchPrice() : null);
        TextViewBindingAdapter.setText(this.moneyValue, product != null ? product.getPurchMoney() : null);
        TextViewBindingAdapter.setText(this.tvRemark, product != null ? product.getRemark() : null);
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy amountMinusHandler = click;
        this.amountMinus.setOnClickListener(amountMinusHandler == null ? null : v -> amountMinusHandler.decreaseAmount());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy amountValueHandler = click;
        this.amountValue.setOnClickListener(amountValueHandler == null ? null : v -> amountValueHandler.inputAmount());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy amountPlusHandler = click;
        this.amountPlus.setOnClickListener(amountPlusHandler == null ? null : v -> amountPlusHandler.increaseAmount());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy giftMinusHandler = click;
        this.giftMinus.setOnClickListener(giftMinusHandler == null ? null : v -> giftMinusHandler.decreaseGiftAmount());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy giftValueHandler = click;
        this.giftValue.setOnClickListener(giftValueHandler == null ? null : v -> giftValueHandler.inputGiftAmountCLick());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy giftPlusHandler = click;
        this.giftPlus.setOnClickListener(giftPlusHandler == null ? null : v -> giftPlusHandler.increaseGiftAmount());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy priceMinusHandler = click;
        this.priceMinus.setOnClickListener(priceMinusHandler == null ? null : v -> priceMinusHandler.decreasePrice());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy priceValueHandler = click;
        this.priceValue.setOnClickListener(priceValueHandler == null ? null : v -> priceValueHandler.inputPriceCLick());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy pricePlusHandler = click;
        this.pricePlus.setOnClickListener(pricePlusHandler == null ? null : v -> pricePlusHandler.increasePrice());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy moneyMinusHandler = click;
        this.moneyMinus.setOnClickListener(moneyMinusHandler == null ? null : v -> moneyMinusHandler.decreaseMoney());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy moneyValueHandler = click;
        this.moneyValue.setOnClickListener(moneyValueHandler == null ? null : v -> moneyValueHandler.inputMoneyCLick());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy moneyPlusHandler = click;
        this.moneyPlus.setOnClickListener(moneyPlusHandler == null ? null : v -> moneyPlusHandler.increaseMoney());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy tvLocationHandler = click;
        this.tvLocation.setOnClickListener(tvLocationHandler == null ? null : v -> tvLocationHandler.chooseLocation());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy tvRemarkHandler = click;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.inputRemarkClick());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy tvCloseHandler = click;
        this.tvClose.setOnClickListener(tvCloseHandler == null ? null : v -> tvCloseHandler.close());
        final com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity.ClickProxy tvSubmitHandler = click;
        this.tvSubmit.setOnClickListener(tvSubmitHandler == null ? null : v -> tvSubmitHandler.submit());
    }
}

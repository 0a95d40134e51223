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
 * Binds pda_allocate_out_product_edit_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateOutProductEditLayoutBindingImpl extends PdaAllocateOutProductEditLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_title_line2, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.tv_stock, 4);
        sViewsWithIds.put(R.id.amount_row, 5);
        sViewsWithIds.put(R.id.tv_minus, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_plus, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_remark, 10);
        sViewsWithIds.put(R.id.buttons, 11);
        sViewsWithIds.put(R.id.tv_gift, 12);
        sViewsWithIds.put(R.id.tv_confirm, 13);
    }

    @NonNull
    private final com.daldenia.component.ui.view.KeyboardLinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateOutProductEditLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PdaAllocateOutProductEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.daldenia.component.ui.view.KeyboardLinearLayout) bindings[0]
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]);
        this.mboundView0 = (com.daldenia.component.ui.view.KeyboardLinearLayout) bindings[0];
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy) variable);
            return true;
        }
        if (BR.formatter == variableId) {
            setFormatter((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setFormatter(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter formatter) {
        this.mFormatter = formatter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.formatter);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy click = mClick;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.PriceFormatter formatter = mFormatter;
        androidx.lifecycle.LiveData<String> titleTextData = viewModel != null ? viewModel.getTitle() : null;
        updateLiveDataRegistration(0, titleTextData);
        String titleText = titleTextData != null ? titleTextData.getValue() : null;
        androidx.lifecycle.LiveData<?> titleLine2Data = viewModel != null ? viewModel.getTitleLine2() : null;
        updateLiveDataRegistration(1, titleLine2Data);
        Object titleLine2 = titleLine2Data != null ? titleLine2Data.getValue() : null;
        androidx.lifecycle.LiveData<?> stockData = viewModel != null ? viewModel.getStockAmount() : null;
        updateLiveDataRegistration(2, stockData);
        Object stock = stockData != null ? stockData.getValue() : null;
        androidx.lifecycle.LiveData<?> priceData = viewModel != null ? viewModel.getPurchPrice() : null;
        updateLiveDataRegistration(3, priceData);
        Object price = priceData != null ? priceData.getValue() : null;
        androidx.lifecycle.LiveData<?> remarkData = viewModel != null ? viewModel.getRemark() : null;
        updateLiveDataRegistration(4, remarkData);
        Object remark = remarkData != null ? remarkData.getValue() : null;
        androidx.lifecycle.LiveData<?> amountData = viewModel != null ? viewModel.getAmount() : null;
        updateLiveDataRegistration(5, amountData);
        Object amount = amountData != null ? amountData.getValue() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.model.PdaAllocateDetailItem> itemData = viewModel != null ? viewModel.getDetailItem() : null;
        updateLiveDataRegistration(6, itemData);
        com.daldenia.app.pda.model.PdaAllocateDetailItem item = itemData != null ? itemData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "编辑商品" : titleText)); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.tvTitleLine2, titleLine2 == null ? "" : String.valueOf(titleLine2));
        TextViewBindingAdapter.setText(this.tvStock, stock == null ? "" : String.valueOf(stock));
        TextViewBindingAdapter.setText(this.tvPrice, price == null ? "" : String.valueOf(price));
        TextViewBindingAdapter.setText(this.tvRemark, remark == null ? "" : String.valueOf(remark));
        TextViewBindingAdapter.setText(this.tvAmount, amount == null ? "" : String.valueOf(amount));
        TextViewBindingAdapter.setText(this.tvLocation, item != null ? item.getLocationDesc() : null);
        final com.daldenia.app.pda.model.PdaAllocateDetailItem editItem = item;
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy proxy = click;
        this.tvLocation.setOnClickListener(proxy == null || editItem == null ? null : v -> proxy.onLocationClick(editItem));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvMinusHandler = click;
        this.tvMinus.setOnClickListener(tvMinusHandler == null ? null : v -> tvMinusHandler.decreaseAmount());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvPlusHandler = click;
        this.tvPlus.setOnClickListener(tvPlusHandler == null ? null : v -> tvPlusHandler.increaseAmount());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvAmountHandler = click;
        this.tvAmount.setOnClickListener(tvAmountHandler == null ? null : v -> tvAmountHandler.clickAmount());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvPriceHandler = click;
        this.tvPrice.setOnClickListener(tvPriceHandler == null ? null : v -> tvPriceHandler.clickPrice());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvRemarkHandler = click;
        this.tvRemark.setOnClickListener(tvRemarkHandler == null ? null : v -> tvRemarkHandler.clickRemark());
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvGiftHandler = click;
        this.tvGift.setOnClickListener(tvGiftHandler == null ? null : v -> tvGiftHandler.setAsGift(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity.ClickProxy tvConfirmHandler = click;
        this.tvConfirm.setOnClickListener(tvConfirmHandler == null ? null : v -> tvConfirmHandler.onConfirm(v));
    }
}

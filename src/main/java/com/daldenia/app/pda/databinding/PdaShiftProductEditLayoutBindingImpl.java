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
 * Binds pda_shift_product_edit_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftProductEditLayoutBindingImpl extends PdaShiftProductEditLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.tv_goods_text, 3);
        sViewsWithIds.put(R.id.tv_out_location, 4);
        sViewsWithIds.put(R.id.tv_in_location, 5);
        sViewsWithIds.put(R.id.tv_max, 6);
        sViewsWithIds.put(R.id.amount_layout, 7);
        sViewsWithIds.put(R.id.tv_minus, 8);
        sViewsWithIds.put(R.id.tv_amount, 9);
        sViewsWithIds.put(R.id.tv_plus, 10);
        sViewsWithIds.put(R.id.space_view, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftProductEditLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PdaShiftProductEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[12]);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy click) {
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
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel viewModel = mViewModel;
        com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy click = mClick;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp> infoData = viewModel != null ? viewModel.getInfo() : null;
        updateLiveDataRegistration(0, infoData);
        com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp info = infoData != null ? infoData.getValue() : null;
        androidx.lifecycle.LiveData<Double> maxData = viewModel != null ? viewModel.getMax() : null;
        updateLiveDataRegistration(1, maxData);
        Double max = maxData != null ? maxData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "编辑商品"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.tvGoodsName, info != null ? info.getGoodsName() : null);
        TextViewBindingAdapter.setText(this.tvGoodsText, info != null ? info.getGoodsText() : null);
        TextViewBindingAdapter.setText(this.tvOutLocation, info != null && info.getOutLocatioin() != null ? "移出：" + info.getOutLocatioin().getLocationDesc() : null);
        TextViewBindingAdapter.setText(this.tvInLocation, info != null && info.getInLocation() != null ? "移入：" + info.getInLocation().getLocationDesc() : null);
        TextViewBindingAdapter.setText(this.tvMax, max != null ? "可移出：" + app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(String.valueOf(max)) : null);
        TextViewBindingAdapter.setText(this.tvAmount, info != null ? String.valueOf(info.getAmount()) : null);
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy tvInLocationHandler = click;
        this.tvInLocation.setOnClickListener(tvInLocationHandler == null ? null : v -> tvInLocationHandler.selectLocation(1));
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy tvOutLocationHandler = click;
        this.tvOutLocation.setOnClickListener(tvOutLocationHandler == null ? null : v -> tvOutLocationHandler.selectLocation(2));
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy tvAmountHandler = click;
        this.tvAmount.setOnClickListener(tvAmountHandler == null ? null : v -> tvAmountHandler.clickInputAmount());
        final com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity.ClickProxy btnSubmitHandler = click;
        this.btnSubmit.setOnClickListener(btnSubmitHandler == null ? null : v -> btnSubmitHandler.submitRequest());
        final com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel tvMinusHandler = viewModel;
        this.tvMinus.setOnClickListener(tvMinusHandler == null ? null : v -> tvMinusHandler.getRequest().decreaseAmount());
        final com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel tvPlusHandler = viewModel;
        this.tvPlus.setOnClickListener(tvPlusHandler == null ? null : v -> tvPlusHandler.getRequest().increaseAmount());
    }
}

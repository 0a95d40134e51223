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
 * Binding of pda_check_product_edit_layout (the goods edit of a check): the views its first-commit
 * PdaCheckProductEditLayoutBindingImpl hands over, in the order it hands them, under the names it reads.
 */
public abstract class PdaCheckProductEditLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout locationView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentView;
    @NonNull
    public final android.widget.TextView amountEdit;
    @NonNull
    public final android.widget.TextView giftAmountView;
    @NonNull
    public final android.widget.TextView purchPriceEdit;
    @NonNull
    public final android.widget.TextView remarkView;
    @NonNull
    public final android.widget.TextView purchMoneyEdit;
    @NonNull
    public final android.widget.FrameLayout flTitleLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glVer;
    @NonNull
    public final android.widget.ImageView ivLocationMore;
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.view.View line3;
    @NonNull
    public final android.view.View line4;
    @NonNull
    public final android.view.View line5;
    @NonNull
    public final android.view.View line6;
    @NonNull
    public final android.view.View line7;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final com.daldenia.component.ui.view.KeyboardLinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final android.view.View spaceRemark;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    @NonNull
    public final android.widget.TextView tvAmountDesc;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView tvCheckPriceDesc;
    @NonNull
    public final android.widget.TextView tvCheckPriceUnitDesc;
    @NonNull
    public final android.widget.TextView confirmText;
    @NonNull
    public final android.widget.TextView goodsSpecText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView tvLocationDesc;
    @NonNull
    public final android.widget.TextView tvMarkDesc;
    @NonNull
    public final android.widget.TextView tvPresentCountDesc;
    @NonNull
    public final android.widget.TextView tvPurchMoneyDesc;
    @NonNull
    public final android.widget.TextView tvPurchMoneyUnitDesc;
    @NonNull
    public final android.widget.TextView remarkCountText;
    @NonNull
    public final android.widget.TextView storeAmountText;
    @NonNull
    public final android.widget.TextView tvStockAmountDesc;
    @NonNull
    public final android.widget.TextView unitText;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy mClick;

    protected PdaCheckProductEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout locationView,
            androidx.constraintlayout.widget.ConstraintLayout contentView,
            android.widget.TextView amountEdit,
            android.widget.TextView giftAmountView,
            android.widget.TextView purchPriceEdit,
            android.widget.TextView remarkView,
            android.widget.TextView purchMoneyEdit,
            android.widget.FrameLayout flTitleLayout,
            androidx.constraintlayout.widget.Guideline glVer,
            android.widget.ImageView ivLocationMore,
            android.view.View line1,
            android.view.View line2,
            android.view.View line3,
            android.view.View line4,
            android.view.View line5,
            android.view.View line6,
            android.view.View line7,
            android.widget.LinearLayout llBottom,
            com.daldenia.component.ui.view.KeyboardLinearLayout rootView,
            android.widget.LinearLayout llTop,
            android.view.View spaceRemark,
            com.quarinex.component.view.titlebar.TitleBarLayout titleBar,
            android.widget.TextView tvAmountDesc,
            android.widget.TextView cancelText,
            android.widget.TextView tvCheckPriceDesc,
            android.widget.TextView tvCheckPriceUnitDesc,
            android.widget.TextView confirmText,
            android.widget.TextView goodsSpecText,
            android.widget.TextView locationText,
            android.widget.TextView tvLocationDesc,
            android.widget.TextView tvMarkDesc,
            android.widget.TextView tvPresentCountDesc,
            android.widget.TextView tvPurchMoneyDesc,
            android.widget.TextView tvPurchMoneyUnitDesc,
            android.widget.TextView remarkCountText,
            android.widget.TextView storeAmountText,
            android.widget.TextView tvStockAmountDesc,
            android.widget.TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationView = locationView;
        this.contentView = contentView;
        this.amountEdit = amountEdit;
        this.giftAmountView = giftAmountView;
        this.purchPriceEdit = purchPriceEdit;
        this.remarkView = remarkView;
        this.purchMoneyEdit = purchMoneyEdit;
        this.flTitleLayout = flTitleLayout;
        this.glVer = glVer;
        this.ivLocationMore = ivLocationMore;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.llBottom = llBottom;
        this.rootView = rootView;
        this.llTop = llTop;
        this.spaceRemark = spaceRemark;
        this.titleBar = titleBar;
        this.tvAmountDesc = tvAmountDesc;
        this.cancelText = cancelText;
        this.tvCheckPriceDesc = tvCheckPriceDesc;
        this.tvCheckPriceUnitDesc = tvCheckPriceUnitDesc;
        this.confirmText = confirmText;
        this.goodsSpecText = goodsSpecText;
        this.locationText = locationText;
        this.tvLocationDesc = tvLocationDesc;
        this.tvMarkDesc = tvMarkDesc;
        this.tvPresentCountDesc = tvPresentCountDesc;
        this.tvPurchMoneyDesc = tvPurchMoneyDesc;
        this.tvPurchMoneyUnitDesc = tvPurchMoneyUnitDesc;
        this.remarkCountText = remarkCountText;
        this.storeAmountText = storeAmountText;
        this.tvStockAmountDesc = tvStockAmountDesc;
        this.unitText = unitText;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel vm);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel getVm() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaCheckProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaCheckProductEditLayoutBinding) inflateInternal(inflater, R.layout.pda_check_product_edit_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckProductEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PdaCheckProductEditLayoutBinding bind(@NonNull View view) {
        return (PdaCheckProductEditLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_check_product_edit_layout);
    }
}

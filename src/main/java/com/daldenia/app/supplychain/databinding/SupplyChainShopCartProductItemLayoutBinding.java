/*
 * Declares the typed handle for one shopping-cart product row. It holds the row's views as final
 * fields, five bindable variables, and static factories that inflate or bind the product item
 * layout. Callers get an instance from inflate or bind, then push data through the setters; a
 * subclass implements each setter by marking parts dirty and scheduling a rebind. The getters only
 * return the last value those setters stored, and no view is read here.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.squareview.SquareImageView;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;

public abstract class SupplyChainShopCartProductItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSubtract;

    @NonNull
    public final ImageView cbSelect;

    @NonNull
    public final TextView tvBoundLabel;

    @NonNull
    public final SquareImageView ivProductPic;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final Guideline guidelineLeftIcon;

    @NonNull
    public final LinearLayout layoutAmount;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvStockLabel;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAttrLabel;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvFirstItemTag;

    @NonNull
    public final View lineView;

    /**
     * Set through setFirstItem; the subclass shows tvFirstItemTag from it, but only while the
     * product counts as available.
     */
    @Bindable
    public boolean mFirstItem;

    @Bindable
    public SupplyChainCartProductInfo mVm;

    @Bindable
    public SupplyChainShopCartViewModel mPageVm;

    /**
     * The subclass reads this to pick the root background of an available row: one drawable for
     * the last row and another for the rest.
     */
    @Bindable
    public boolean mLastItem;

    /**
     * Supplier-level data; the subclass reads its sold-out and remaining-amount state and passes
     * it to the stock and purchase checks.
     */
    @Bindable
    public SupplyChainCartSupplierInfo mSupplierVm;

    /**
     * Receives every view already looked up by the subclass, in this fixed parameter order;
     * swapping two arguments of the same type would compile but wire the wrong view.
     * _localFieldCount is the number of observed slots the subclass registers.
     */
    public SupplyChainShopCartProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSubtract, ImageView cbSelect, TextView tvBoundLabel, SquareImageView ivProductPic
        , ImageView ivAdd, Guideline guidelineLeftIcon, LinearLayout layoutAmount, ConstraintLayout layoutRoot
        , TextView tvStockLabel, TextView tvAmount, TextView tvAttrLabel, TextView tvSpec, TextView tvName
        , TextView tvFirstItemTag, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSubtract = ivSubtract;
        this.cbSelect = cbSelect;
        this.tvBoundLabel = tvBoundLabel;
        this.ivProductPic = ivProductPic;
        this.ivAdd = ivAdd;
        this.guidelineLeftIcon = guidelineLeftIcon;
        this.layoutAmount = layoutAmount;
        this.layoutRoot = layoutRoot;
        this.tvStockLabel = tvStockLabel;
        this.tvAmount = tvAmount;
        this.tvAttrLabel = tvAttrLabel;
        this.tvSpec = tvSpec;
        this.tvName = tvName;
        this.tvFirstItemTag = tvFirstItemTag;
        this.lineView = lineView;
    }

    /**
     * Implementations must store the value in mFirstItem, since getFirstItem reads that field
     * directly.
     */
    public abstract void setFirstItem(boolean firstItem);

    public boolean getFirstItem() {
        return this.mFirstItem;
    }

    public abstract void setVm(@Nullable SupplyChainCartProductInfo vm);

    @Nullable
    public SupplyChainCartProductInfo getVm() {
        return this.mVm;
    }

    public abstract void setPageVm(@Nullable SupplyChainShopCartViewModel pageVm);

    @Nullable
    public SupplyChainShopCartViewModel getPageVm() {
        return this.mPageVm;
    }

    public abstract void setLastItem(boolean lastItem);

    public boolean getLastItem() {
        return this.mLastItem;
    }

    public abstract void setSupplierVm(@Nullable SupplyChainCartSupplierInfo supplierVm);

    @Nullable
    public SupplyChainCartSupplierInfo getSupplierVm() {
        return this.mSupplierVm;
    }

    /**
     * Inflates the layout with no parent and no attachment, using the default binding component.
     */
    @NonNull
    public static SupplyChainShopCartProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainShopCartProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return ViewDataBinding.<SupplyChainShopCartProductItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_product_item_layout, null, false, bindingComponent);
    }

    /**
     * Passes root so layout parameters come from it; with attachToRoot true, the inflated row is
     * also added to root.
     */
    @NonNull
    public static SupplyChainShopCartProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainShopCartProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SupplyChainShopCartProductItemLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_product_item_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from the product item layout instead of inflating a new one.
     */
    public static SupplyChainShopCartProductItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SupplyChainShopCartProductItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SupplyChainShopCartProductItemLayoutBinding)bind(bindingComponent, view, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_product_item_layout);
    }
}

/*
 * Declares the binding type for one product row within a supplier block on the cart confirmation
 * screen. It exposes the product (vm) and its supplier (parentVm) as bindable variables, along
 * with seven views of supply_chain_shop_cart_confirm_product_item_layout. The setters are
 * abstract, so a subclass supplies dirty tracking and view updates; the getters just return the
 * fields. The static inflate and bind overloads fill in DataBindingUtil's default component when
 * none is given and end in inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SupplyChainShopCartConfirmProductItemLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    public com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo parentVm;

    @Bindable
    public com.daldenia.app.supplychain.model.SupplyChainCartProductInfo vm;
    // variables

    public SupplyChainShopCartConfirmProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quarinex.component.view.squareview.SquareImageView ivImage
        , androidx.constraintlayout.widget.Guideline layoutLeft
        , androidx.constraintlayout.widget.ConstraintLayout mboundView0
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
        , android.widget.TextView tvQuantity
        , android.view.View vLine
    ) {
        // _localFieldCount is the number of observable slots the subclass asks the base class to
        // reserve.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names follow layout ids, but the fields are renamed (ivImage to productImage,
        // layoutLeft to guideline, vLine to divider). A subclass must pass views in this parameter
        // order.
        this.productImage = ivImage;
        this.guideline = layoutLeft;
        this.mboundView0 = mboundView0;
        this.nameView = tvName;
        this.priceView = tvPrice;
        this.quantityView = tvQuantity;
        this.divider = vLine;
    }

    // field
    @NonNull
    public final com.quarinex.component.view.squareview.SquareImageView productImage;
    // field
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    // field
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // field
    @NonNull
    public final android.widget.TextView nameView;
    // field
    @NonNull
    public final android.widget.TextView priceView;
    // field
    @NonNull
    public final android.widget.TextView quantityView;
    // field
    @NonNull
    public final android.view.View divider;
    // getters
    @Nullable
    public com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo getParentVm() {
        // Plain reads. Only the abstract setters can schedule a rebind.
        return parentVm;
    }

    @Nullable
    public com.daldenia.app.supplychain.model.SupplyChainCartProductInfo getVm() {
        return vm;
    }
    // getters
    // variable setters
    public abstract void setParentVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo ParentVm);

    public abstract void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartProductInfo Vm);
    // variable setters
    @NonNull
    public static SupplyChainShopCartConfirmProductItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root to a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupplyChainShopCartConfirmProductItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload below, with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SupplyChainShopCartConfirmProductItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and returns its binding, which is cast to this
        // type.
        return inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_product_item_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SupplyChainShopCartConfirmProductItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_product_item_layout, null, false, bindingComponent);
    }
    public static SupplyChainShopCartConfirmProductItemLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplyChainShopCartConfirmProductItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view inflated from this layout id, cast to this type.
        return (SupplyChainShopCartConfirmProductItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_product_item_layout);
    }
}

/*
 * Declares the binding type for the cart confirmation screen layout. It holds the three bindable
 * variables, the seven views the layout exposes, and static factories that inflate or bind
 * supply_chain_shop_cart_confirm_layout. The variable setters are abstract, so every instance
 * comes from a subclass that tracks dirty state and redraws; the getters just return the stored
 * fields. The inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads, which end in inflateInternal or ViewDataBinding.bind with
 * this layout id.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SupplyChainShopCartConfirmLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    public com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler click;

    @Bindable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel parentVm;

    @Bindable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel vm;
    // variables

    public SupplyChainShopCartConfirmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bBSRecyclerView21PullToRefresh
        , androidx.constraintlayout.widget.ConstraintLayout bottomActionLayout
        , android.widget.FrameLayout flTitleLayout
        , com.quarinex.component.view.titlebar.TitleBarLayout titleBar
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTotalPrice
        , android.widget.TextView tvTotalPriceLabel
    ) {
        // _localFieldCount sets how many observable slots the base class reserves; the subclass
        // passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names follow layout ids while the fields use shorter names (tvSubmit becomes
        // submitButton, flTitleLayout becomes titleLayout). A subclass must pass views in this
        // parameter order.
        this.recyclerView = bBSRecyclerView21PullToRefresh;
        this.bottomActionLayout = bottomActionLayout;
        this.titleLayout = flTitleLayout;
        this.titleBar = titleBar;
        this.submitButton = tvSubmit;
        this.totalPriceView = tvTotalPrice;
        this.totalPriceLabel = tvTotalPriceLabel;
    }

    // field
    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;
    // field
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomActionLayout;
    // field
    @NonNull
    public final android.widget.FrameLayout titleLayout;
    // field
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    // field
    @NonNull
    public final android.widget.TextView submitButton;
    // field
    @NonNull
    public final android.widget.TextView totalPriceView;
    // field
    @NonNull
    public final android.widget.TextView totalPriceLabel;
    // getters
    @Nullable
    public com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler getClick() {
        // Plain field reads. Changes must go through the abstract setters so that dirty bits are
        // raised and a rebind is requested.
        return click;
    }

    @Nullable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel getParentVm() {
        return parentVm;
    }

    @Nullable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel getVm() {
        return vm;
    }
    // getters
    // variable setters
    public abstract void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler Click);

    /**
     * In the subclass, each setter stores the value, marks its own dirty bit and requests a
     * rebind.
     */
    public abstract void setParentVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel ParentVm);

    public abstract void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel Vm);
    // variable setters
    @NonNull
    public static SupplyChainShopCartConfirmLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and inflates with no parent and attachToRoot
        // false, so the caller must add the root view to a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupplyChainShopCartConfirmLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SupplyChainShopCartConfirmLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and returns the binding made for it, which is
        // cast to this type.
        return inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SupplyChainShopCartConfirmLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_layout, null, false, bindingComponent);
    }
    public static SupplyChainShopCartConfirmLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplyChainShopCartConfirmLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the binding for a view inflated from this layout id, cast
        // to this type.
        return (SupplyChainShopCartConfirmLayoutBinding) ViewDataBinding.bind(bindingComponent, view, com.daldenia.app.supplychain.R.layout.supply_chain_shop_cart_confirm_layout);
    }
}

/*
 * Declares the view fields and two bindable variables for a row of the shop-cart confirm list: a
 * SupplyChainCartSupplierInfo in mVm and an OrderClickHandler in mClick. The constructor stores
 * the three views a concrete subclass passes in, and that subclass must implement setClick and
 * setVm. Static inflate and bind helpers create or attach the row layout. The overloads that lack
 * a component argument use DataBindingUtil's default component.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.R;

public abstract class SupplyChainShopCartConfirmItemLayoutBinding extends ViewDataBinding {

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable slots;
     * rootLayout, guideline and nameView are assigned in the order given.
     */
    public SupplyChainShopCartConfirmItemLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.quarinex.component.view.xlinearlayout.XLinearLayout rootLayout,
        androidx.constraintlayout.widget.Guideline guideline, android.widget.TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.nameView = nameView;
    }


    /**
     * Abstract, so the concrete binding decides which views refresh when the handler or the model
     * changes.
     */
    public abstract void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler click);

    public abstract void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo vm);

    @NonNull
    public final com.quarinex.component.view.xlinearlayout.XLinearLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView nameView;
    

    /**
     * Returns the handler from the last setClick, or null before one is set.
     */
    @Nullable
    public com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler getClick() {
        return mClick;
    }
    @Bindable
    public com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler mClick;
    
    
    /**
     * Returns the supplier info from the last setVm, or null before one is set.
     */
    @Nullable
    public com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo getVm() {
        return mVm;
    }
    
    /** TargetClass = com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo*/    
    @Bindable
    public com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo mVm;
    
    @NonNull
    public static SupplyChainShopCartConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
         // Delegates with no parent, so the row is created detached and takes no layout params
         // from a container.
         return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupplyChainShopCartConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static SupplyChainShopCartConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing the list's parent with attachToRoot false gives the row layout params from that
        // parent, while attaching is left to the caller.
        return inflate(inflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SupplyChainShopCartConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup viewGroup,
                                                                   boolean attachToRoot,
                                                                   @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.supply_chain_shop_cart_confirm_item_layout and returns
        // its binding; the cast relies on that layout mapping to this type.
        return (SupplyChainShopCartConfirmItemLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.supply_chain_shop_cart_confirm_item_layout, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * For a row view already inflated from this layout; it returns its binding through the default
     * component.
     */
    public static SupplyChainShopCartConfirmItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplyChainShopCartConfirmItemLayoutBinding bind(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
        // The layout id tells bind which binding class to produce for the view.
        return (SupplyChainShopCartConfirmItemLayoutBinding)bind(bindingComponent, view, R.layout.supply_chain_shop_cart_confirm_item_layout);
    }
}

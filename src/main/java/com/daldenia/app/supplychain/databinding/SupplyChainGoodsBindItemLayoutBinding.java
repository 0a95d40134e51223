/*
 * Declares the binding for one goods list item: a single bindable product model and seven views,
 * from the square picture and selection icon to the title, info and barcode texts. Instances come
 * from inflate or bind, which resolve supply_chain_goods_bind_item_layout and return the concrete
 * subclass. That subclass implements setVm, and getVm returns the last value stored in mVm.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.squareview.SquareImageView;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainProductInfo;

public abstract class SupplyChainGoodsBindItemLayoutBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setVm, which also registers it for change notifications;
     * getVm returns it as-is, including null.
     */
    @Bindable
    public SupplyChainProductInfo mVm;

    /**
     * barrier is found by id alone (slot 6 in the subclass); the other views come from their
     * binding tags.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SquareImageView skuPicView;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final TextView barcodeView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView titleView;

    /**
     * Stores the views exactly as passed; the subclass decides which bindings slot goes to which
     * parameter.
     */
    public SupplyChainGoodsBindItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout rootLayout
        , SquareImageView skuPicView
        , ImageView selectedIcon
        , TextView barcodeView
        , TextView infoView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.rootLayout = rootLayout;
        this.skuPicView = skuPicView;
        this.selectedIcon = selectedIcon;
        this.barcodeView = barcodeView;
        this.infoView = infoView;
        this.titleView = titleView;
    }

    public abstract void setVm(@Nullable SupplyChainProductInfo vm);

    @Nullable
    public SupplyChainProductInfo getVm() {
        return mVm;
    }

    @NonNull
    public static SupplyChainGoodsBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainGoodsBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation with no parent. A caller that needs the parent's layout params should
        // use the overload taking root.
        return (SupplyChainGoodsBindItemLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_goods_bind_item_layout, null, false, component);
    }

    @NonNull
    public static SupplyChainGoodsBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainGoodsBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the root's layout params are applied but attaching
        // the view is left to the caller.
        return (SupplyChainGoodsBindItemLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_goods_bind_item_layout, root, attachToRoot, component);
    }

    public static SupplyChainGoodsBindItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SupplyChainGoodsBindItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this item layout.
        return (SupplyChainGoodsBindItemLayoutBinding)bind(component, view, R.layout.supply_chain_goods_bind_item_layout);
    }
}

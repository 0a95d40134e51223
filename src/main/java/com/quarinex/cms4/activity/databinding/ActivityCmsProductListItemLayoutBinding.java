/*
 * Declares the product list item's views and its single bindable vm, a CmsProductList.Product. It
 * also provides static factories that inflate or bind
 * R.layout.activity_cms_product_list_item_layout. The constructor stores the views a subclass has
 * located. setVm is abstract, so the subclass decides how a new product reaches the views, and
 * getVm returns the last stored value.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.CmsProductList;

public abstract class ActivityCmsProductListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvMarketPrice;

    /**
     * Null until setVm stores a product. getVm returns it unchanged.
     */
    @Bindable
    public CmsProductList.Product vm;

    /**
     * The five views are stored as given and never reassigned. _localFieldCount is the number of
     * observable fields tracked, 0 in the shown subclass.
     */
    public ActivityCmsProductListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView ivImage, TextView tvName, TextView tvPrice, TextView tvMarketPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvMarketPrice = tvMarketPrice;
    }

    public abstract void setVm(@Nullable CmsProductList.Product vm);

    @Nullable
    public CmsProductList.Product getVm() {
        return vm;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent. The
     * overloads without a component use DataBindingUtil's default one.
     */
    @NonNull
    public static ActivityCmsProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_list_item_layout, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent. The caller must attach the root view itself.
     */
    @NonNull
    public static ActivityCmsProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductListItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_list_item_layout, null, false, component);
    }

    /**
     * The cast assumes the view was inflated from the product list item layout.
     */
    public static ActivityCmsProductListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsProductListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCmsProductListItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_cms_product_list_item_layout);
    }
}

package com.quarinex.cms4.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.model.CmsGarnoRex;
import com.quarinex.cms4.activity.ui.activity.CmsGarnoRexActivity;

/**
 * Binding of one goods card of the product pool grid (activity_cms_product_pool_item_layout): the goods (vm) and the
 * screen that loads its picture (target).
 */
public abstract class ActivityCmsGarnoRexItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CardView productCard;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView marketPriceText;

    @Bindable
    public CmsGarnoRex.CmsGarnoRexItem vm;
    @Bindable
    public CmsGarnoRexActivity target;

    public ActivityCmsGarnoRexItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView productCard, ImageView ivImage, TextView tvName, TextView priceText, TextView marketPriceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productCard = productCard;
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.priceText = priceText;
        this.marketPriceText = marketPriceText;
    }

    public abstract void setVm(@Nullable CmsGarnoRex.CmsGarnoRexItem vm);

    public abstract void setTarget(@Nullable CmsGarnoRexActivity target);

    @Nullable
    public CmsGarnoRex.CmsGarnoRexItem getVm() {
        return vm;
    }

    @Nullable
    public CmsGarnoRexActivity getTarget() {
        return target;
    }
}

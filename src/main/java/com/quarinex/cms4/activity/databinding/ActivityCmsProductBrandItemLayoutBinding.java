/*
 * Declares the view fields and bindable variables of the brand item layout, plus the static
 * factories that inflate or bind that layout. The constructor fills the fields once from views a
 * subclass has located. The setters are abstract, so the subclass decides which changes redraw the
 * views. Every factory that takes a component passes
 * R.layout.activity_cms_product_brand_item_layout to a ViewDataBinding helper. The others delegate
 * with DataBindingUtil's default component.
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
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.ui.activity.CmsBrandGarnoRexActivity;
import com.quarinex.component.view.squareview.SquareImageView;

public abstract class ActivityCmsProductBrandItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivFrame;
    @NonNull
    public final SquareImageView ivImage;
    @NonNull
    public final ImageView ivIndicator;
    @NonNull
    public final TextView tvTitle;

    /**
     * The getters below return what was last stored in these fields, which may be null before the
     * matching setter runs.
     */
    @Bindable
    public Cms4Model31203.Model31203Data.Model31203Item vm;

    @Bindable
    public CmsBrandGarnoRexActivity target;

    @Bindable
    public Cms4Model31203.Model31203Data.Model31203Item selected;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The shown subclass
     * passes 0. The five views are stored as given and never reassigned.
     */
    public ActivityCmsProductBrandItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView ivFrame, SquareImageView ivImage, ImageView ivIndicator, TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivFrame = ivFrame;
        this.ivImage = ivImage;
        this.ivIndicator = ivIndicator;
        this.tvTitle = tvTitle;
    }

    public abstract void setVm(@Nullable Cms4Model31203.Model31203Data.Model31203Item vm);
    public abstract void setTarget(@Nullable CmsBrandGarnoRexActivity target);
    public abstract void setSelected(@Nullable Cms4Model31203.Model31203Data.Model31203Item selected);

    @Nullable
    public Cms4Model31203.Model31203Data.Model31203Item getVm() {
        return vm;
    }

    @Nullable
    public CmsBrandGarnoRexActivity getTarget() {
        return target;
    }

    @Nullable
    public Cms4Model31203.Model31203Data.Model31203Item getSelected() {
        return selected;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated item.
     */
    @NonNull
    public static ActivityCmsProductBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductBrandItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_brand_item_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityCmsProductBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductBrandItemLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_brand_item_layout, null, false, component);
    }

    /**
     * Binds a view that is already inflated. The cast assumes the view came from the brand item
     * layout.
     */
    public static ActivityCmsProductBrandItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsProductBrandItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCmsProductBrandItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_cms_product_brand_item_layout);
    }
}

/*
 * Declares the typed view fields of the decoration_activity_seckill layout and the static
 * factories that inflate that layout or bind an existing view tree to it. The inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. In both cases the library builds the concrete
 * subclass. That subclass maps view ids to array slots and passes each view into this class's
 * constructor by position. Every field is final and set only in that constructor, so a binding
 * keeps the same views for its whole life.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract: instances come from the static factories, which return the concrete subclass the
 * library builds for this layout.
 */
public abstract class DecorationActivitySeckillBinding extends androidx.databinding.ViewDataBinding {

    /**
     * DecorationActivitySeckillBindingImpl fills this from slot 3, a view with no id entry;
     * mapBindings finds it by its binding tag, and the subclass then clears that tag.
     */
    @NonNull
    public final android.widget.LinearLayout productInfoLayout;
    @NonNull
    public final android.widget.TextView addButton;
    @NonNull
    public final android.widget.LinearLayout addPicLayout;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.LinearLayout batchLayout;
    @NonNull
    public final com.quarinex.component.view.xlinearlayout.XLinearLayout batchList;
    @NonNull
    public final com.quarinex.decoration.marketing.view.CancelOrderView cancelOrderView;
    @NonNull
    public final com.quarinex.decoration.marketing.view.CheckInventorySwitchView checkInventorySwitch;
    /**
     * Filled from slot 5, which is located by binding tag rather than by id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final com.quarinex.decoration.marketing.view.CustomJoinMemberView customJoinMemberView;
    /**
     * The subclass fills this from the view with id ll_product_num, slot 29.
     */
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.EditText edBuyMax;
    @NonNull
    public final android.widget.EditText etProductActivePrice;
    @NonNull
    public final android.widget.EditText etProductName;
    @NonNull
    public final android.widget.EditText etProductNumber;
    @NonNull
    public final android.widget.EditText etProductPrice;
    @NonNull
    public final android.widget.EditText etProductPromotion;
    @NonNull
    public final com.quarinex.decoration.marketing.view.GoldCardView2 goldCardView;
    @NonNull
    public final com.quarinex.decoration.marketing.view.InviteDataView inviteDataView;
    @NonNull
    public final com.quarinex.decoration.marketing.view.LastBuyNumberView lastBuyNumberView;
    @NonNull
    public final android.widget.LinearLayout imagesEditorLayout;
    /**
     * Filled from slot 1, which is located by binding tag rather than by id.
     */
    @NonNull
    public final android.widget.LinearLayout topLayout;
    /**
     * Holds the view with id ll_line_thsj (slot 9 in the subclass); the id view_divider goes to
     * dividerLine instead.
     */
    @NonNull
    public final android.view.View dividerView;
    /**
     * Holds the view with id ll_save (slot 12 in the subclass); the actual layout root is kept by
     * the subclass as mboundView0.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Holds the view with id ll_section0, slot 7 in the subclass.
     */
    @NonNull
    public final android.view.View lineView;
    /**
     * Filled from slot 6, a view with no id entry; the ll_save view goes to rootLayout instead.
     */
    @NonNull
    public final android.widget.LinearLayout saveLayout;
    /**
     * Holds the view with id ll_title_bar, slot 10 in the subclass.
     */
    @NonNull
    public final android.widget.LinearLayout productFieldsLayout;
    @NonNull
    public final android.widget.TextView priceTips;
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView productActivePrice;
    @NonNull
    public final android.widget.TextView buyEndTimeText;
    @NonNull
    public final android.widget.TextView buyTimeText;
    /**
     * Holds the view with id product_layout, slot 21 in the subclass.
     */
    @NonNull
    public final android.widget.LinearLayout productContainer;
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView productNameLabel;
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView productNumberLabel;
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView productPriceLabel;
    @NonNull
    public final android.widget.TextView productPromotionText;
    @NonNull
    public final android.widget.TextView productRichText;
    @NonNull
    public final android.widget.TextView richTextStatus;
    @NonNull
    public final android.widget.TextView productShopText;
    @NonNull
    public final android.widget.RelativeLayout productInfoTitleLayout;
    /**
     * Holds the view with id root_view, slot 14 in the subclass.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView picList;
    @NonNull
    public final android.widget.TextView sendCouponTypeText;
    @NonNull
    public final com.quarinex.decoration.marketing.view.SendCouponView sendCouponView;
    @NonNull
    public final android.widget.LinearLayout settingLayout;
    @NonNull
    public final com.quarinex.decoration.marketing.view.ShareEarnView shareEarnView;
    @NonNull
    public final android.widget.TextView shouqiText;
    @NonNull
    public final android.widget.ImageView showMiniImage;
    /**
     * Filled from slot 2, located by binding tag; the setting_layout id maps to settingLayout
     * instead.
     */
    @NonNull
    public final android.widget.LinearLayout settingContainer;
    @NonNull
    public final com.quarinex.decoration.marketing.view.SpecsView specsView;
    @NonNull
    public final android.widget.TextView tihuoTypeText;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView tvLeft;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final com.quarinex.decoration.marketing.view.UseCouponView useCouponView;
    /**
     * Holds the view with id view_divider, slot 8 in the subclass.
     */
    @NonNull
    public final android.view.View dividerLine;
    @NonNull
    public final com.quarinex.decoration.marketing.view.VirtualSaleNumberView virtualSaleNumberView;
    @NonNull
    public final android.widget.TextView zhankaiText;


    /**
     * Receives every view by position, and the parameter order differs from the field order above.
     * For example, addPicLayout is the 19th view argument, after lastBuyNumberView, and the
     * subclass passes bindings[48], the ll_add_pic view, in that position. Any change to this list
     * must be mirrored in the subclass's super call. Type checks do not catch a swap between
     * neighbours of the same type, such as the LinearLayouts topLayout and imagesEditorLayout.
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
     * 0.
     */
    public DecorationActivitySeckillBinding(Object _bindingComponent, View _root, int _localFieldCount

        , android.widget.LinearLayout productInfoLayout
        , android.widget.TextView addButton
        , android.widget.ImageView arrowImage
        , android.widget.LinearLayout batchLayout
        , com.quarinex.component.view.xlinearlayout.XLinearLayout batchList
        , com.quarinex.decoration.marketing.view.CancelOrderView cancelOrderView
        , com.quarinex.decoration.marketing.view.CheckInventorySwitchView checkInventorySwitch
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , com.quarinex.decoration.marketing.view.CustomJoinMemberView customJoinMemberView
        , android.widget.EditText edBuyMax
        , android.widget.EditText etProductActivePrice
        , android.widget.EditText etProductName
        , android.widget.EditText etProductNumber
        , android.widget.EditText etProductPrice
        , android.widget.EditText etProductPromotion
        , com.quarinex.decoration.marketing.view.GoldCardView2 goldCardView
        , com.quarinex.decoration.marketing.view.InviteDataView inviteDataView
        , com.quarinex.decoration.marketing.view.LastBuyNumberView lastBuyNumberView
        , android.widget.LinearLayout addPicLayout
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout imagesEditorLayout
        , android.view.View dividerView
        , android.widget.LinearLayout bottomLayout
        , android.widget.RelativeLayout rootLayout
        , android.view.View lineView
        , android.widget.LinearLayout saveLayout
        , android.widget.LinearLayout productFieldsLayout
        , android.widget.TextView priceTips
        , com.quarinex.decoration.marketing.view.RequireTextView productActivePrice
        , android.widget.TextView buyEndTimeText
        , android.widget.TextView buyTimeText
        , android.widget.LinearLayout productContainer
        , com.quarinex.decoration.marketing.view.RequireTextView productNameLabel
        , com.quarinex.decoration.marketing.view.RequireTextView productNumberLabel
        , com.quarinex.decoration.marketing.view.RequireTextView productPriceLabel
        , android.widget.TextView productPromotionText
        , android.widget.TextView productRichText
        , android.widget.TextView richTextStatus
        , android.widget.TextView productShopText
        , android.widget.RelativeLayout productInfoTitleLayout
        , androidx.core.widget.NestedScrollView rootScrollView
        , androidx.recyclerview.widget.RecyclerView picList
        , android.widget.TextView sendCouponTypeText
        , com.quarinex.decoration.marketing.view.SendCouponView sendCouponView
        , android.widget.LinearLayout settingLayout
        , com.quarinex.decoration.marketing.view.ShareEarnView shareEarnView
        , android.widget.TextView shouqiText
        , android.widget.ImageView showMiniImage
        , android.widget.LinearLayout settingContainer
        , com.quarinex.decoration.marketing.view.SpecsView specsView
        , android.widget.TextView tihuoTypeText
        , com.quarinex.component.view.titlebar.TitleBarLayout titleBar
        , com.quarinex.decoration.marketing.view.RequireTextView tvLeft
        , android.widget.TextView tvMore
        , android.widget.TextView tvSave
        , com.quarinex.decoration.marketing.view.UseCouponView useCouponView
        , android.view.View dividerLine
        , com.quarinex.decoration.marketing.view.VirtualSaleNumberView virtualSaleNumberView
        , android.widget.TextView zhankaiText
    ) {
        // The base class stores the root and component first; none of the view fields below is
        // assigned yet during that call.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored exactly as passed, with no null check; the @NonNull annotations
        // depend on the inflated layout containing every mapped view.
        this.productInfoLayout = productInfoLayout;
        this.addButton = addButton;
        this.arrowImage = arrowImage;
        this.batchLayout = batchLayout;
        this.batchList = batchList;
        this.cancelOrderView = cancelOrderView;
        this.checkInventorySwitch = checkInventorySwitch;
        this.constraintLayout = constraintLayout;
        this.customJoinMemberView = customJoinMemberView;
        this.edBuyMax = edBuyMax;
        this.etProductActivePrice = etProductActivePrice;
        this.etProductName = etProductName;
        this.etProductNumber = etProductNumber;
        this.etProductPrice = etProductPrice;
        this.etProductPromotion = etProductPromotion;
        this.goldCardView = goldCardView;
        this.inviteDataView = inviteDataView;
        this.lastBuyNumberView = lastBuyNumberView;
        this.addPicLayout = addPicLayout;
        this.topLayout = topLayout;
        this.imagesEditorLayout = imagesEditorLayout;
        this.dividerView = dividerView;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.saveLayout = saveLayout;
        this.productFieldsLayout = productFieldsLayout;
        this.priceTips = priceTips;
        this.productActivePrice = productActivePrice;
        this.buyEndTimeText = buyEndTimeText;
        this.buyTimeText = buyTimeText;
        this.productContainer = productContainer;
        this.productNameLabel = productNameLabel;
        this.productNumberLabel = productNumberLabel;
        this.productPriceLabel = productPriceLabel;
        this.productPromotionText = productPromotionText;
        this.productRichText = productRichText;
        this.richTextStatus = richTextStatus;
        this.productShopText = productShopText;
        this.productInfoTitleLayout = productInfoTitleLayout;
        this.rootScrollView = rootScrollView;
        this.picList = picList;
        this.sendCouponTypeText = sendCouponTypeText;
        this.sendCouponView = sendCouponView;
        this.settingLayout = settingLayout;
        this.shareEarnView = shareEarnView;
        this.shouqiText = shouqiText;
        this.showMiniImage = showMiniImage;
        this.settingContainer = settingContainer;
        this.specsView = specsView;
        this.tihuoTypeText = tihuoTypeText;
        this.titleBar = titleBar;
        this.tvLeft = tvLeft;
        this.tvMore = tvMore;
        this.tvSave = tvSave;
        this.useCouponView = useCouponView;
        this.dividerLine = dividerLine;
        this.virtualSaleNumberView = virtualSaleNumberView;
        this.zhankaiText = zhankaiText;
    }


    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * params and the returned root is not added to it, as with LayoutInflater.inflate.
     */
    @NonNull
    public static DecorationActivitySeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationActivitySeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by this layout's id and returns the library's binding for it;
        // the cast narrows that generic result to this type.
        return (DecorationActivitySeckillBinding)androidx.databinding.ViewDataBinding.<DecorationActivitySeckillBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_activity_seckill, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container until the caller adds it to one.
     */
    @NonNull
    public static DecorationActivitySeckillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationActivitySeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false directly instead of delegating to the four-argument overload; the
        // result is the same detached binding.
        return (DecorationActivitySeckillBinding)androidx.databinding.ViewDataBinding.<DecorationActivitySeckillBinding>inflateInternal(inflater, com.quarinex.decoration.R.layout.decoration_activity_seckill, null, false, component);
    }
    /**
     * Builds a binding for a root view already inflated from this layout, using the default
     * component.
     */
    public static DecorationActivitySeckillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationActivitySeckillBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the library can pick the matching concrete binding and map
        // the given view's children into it.
        return (DecorationActivitySeckillBinding)bind(component, view, com.quarinex.decoration.R.layout.decoration_activity_seckill);
    }
}

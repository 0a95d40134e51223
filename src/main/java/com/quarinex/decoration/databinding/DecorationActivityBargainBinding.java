/*
 * Declares the bargain-activity binding: typed handles to views of decoration_activity_bargain and
 * to the bindings of its included item and header layouts, plus two bindable variables. The
 * subclass implements setClick and setVm; the getters here only return the backing fields mClick
 * and mVm. The static factories pass R.layout.decoration_activity_bargain and a binding component
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor only stores what it
 * is given, in the order of its parameters.
 */
package com.quarinex.decoration.databinding;

import app.transaction.Transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

public abstract class DecorationActivityBargainBinding extends ViewDataBinding {
    @NonNull
    public final CancelOrderView cancelOrderView;
    @NonNull
    public final EditText commissionEditable;
    /**
     * Holds an InviteDataView, the same view type the advance-sale binding calls inviteDataView,
     * under a different field name.
     */
    @NonNull
    public final InviteDataView inviteOpen;
    @NonNull
    public final LinearLayout llAdditionalFunctionsEntry;
    /**
     * Item fields are bindings of included layouts, not views.
     */
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding itemEndTime;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemFloorPrice;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemUserNum;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding itemDuration;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemMaxSupportTimes;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemGoodsNum;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding itemStartTime;
    /**
     * A plain view placed among the included-layout bindings. Unlike the item fields around it, it
     * is used directly and not through a nested binding.
     */
    @NonNull
    public final NewUserOnlyView newUserOnlyView;
    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding itemDisplay;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemActivityName;
    @NonNull
    public final DecorationYingxiaoItemVerticalImgsDatabindingBinding itemImages;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding itemOriginalPrice;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding itemStores;
    @NonNull
    public final DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding itemDeliveryTime;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding itemDetail;
    /**
     * Typed as RelativeLayout even though its siblings with the same prefix are LinearLayouts.
     */
    @NonNull
    public final RelativeLayout llSave;
    /**
     * Like the item fields, this is the binding of an included layout, not a view. Its views are
     * reached through that binding's own fields or its getRoot().
     */
    @NonNull
    public final DecorationYinxiaoSectionHeaderFV2DatabindingBinding goodsHeader;
    /**
     * Typed only as View, so only plain View methods are available without a cast.
     */
    @NonNull
    public final View llSection1;
    @NonNull
    public final LinearLayout llDeliveryRule;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final TextView tvPriceTips;
    @NonNull
    public final TextView productPromotion;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SendCouponView sendCoupon;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final ShareEarnView shareEarn;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final UseCouponView useCoupon;

    @Bindable
    public Transaction mClick;
    /**
     * Same rule as mClick: set it through setVm so the subclass can react. A direct write is only
     * returned by getVm and nothing else notices it.
     */
    @Bindable
    public BargainViewModel mVm;
    /**
     * Arguments are positional and follow the field order. Several item bindings share a type, for
     * example the editable items. Swapping two of those still compiles but attaches the wrong
     * included layout.
     */
    public DecorationActivityBargainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CancelOrderView cancelOrderView, EditText commissionEditable, InviteDataView inviteOpen,
        LinearLayout llAdditionalFunctionsEntry,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding itemEndTime,
        DecorationYingxiaoItemEditableDatabindingBinding itemFloorPrice,
        DecorationYingxiaoItemEditableDatabindingBinding itemUserNum,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding itemDuration,
        DecorationYingxiaoItemEditableDatabindingBinding itemMaxSupportTimes,
        DecorationYingxiaoItemEditableDatabindingBinding itemGoodsNum,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding itemStartTime,
        NewUserOnlyView newUserOnlyView,
        DecorationYingxiaoItemCheckableSubtitleDatabindingBinding itemDisplay,
        DecorationYingxiaoItemEditableDatabindingBinding itemActivityName,
        DecorationYingxiaoItemVerticalImgsDatabindingBinding itemImages,
        DecorationYingxiaoItemEditableDatabindingBinding itemOriginalPrice,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding itemStores,
        DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding itemDeliveryTime,
        DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding itemDetail,
        RelativeLayout llSave,
        DecorationYinxiaoSectionHeaderFV2DatabindingBinding goodsHeader, View llSection1,
        LinearLayout llDeliveryRule, LinearLayout llTitleBar, TextView tvPriceTips,
        TextView productPromotion, NestedScrollView scrollView, SendCouponView sendCoupon,
        LinearLayout llSetting, ShareEarnView shareEarn, TitleBarLayout titleBar,
        UseCouponView useCoupon) {
        // The local field count comes from the subclass and tells ViewDataBinding how many
        // observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelOrderView = cancelOrderView;
        this.commissionEditable = commissionEditable;
        this.inviteOpen = inviteOpen;
        this.llAdditionalFunctionsEntry = llAdditionalFunctionsEntry;
        this.itemEndTime = itemEndTime;
        this.itemFloorPrice = itemFloorPrice;
        this.itemUserNum = itemUserNum;
        this.itemDuration = itemDuration;
        this.itemMaxSupportTimes = itemMaxSupportTimes;
        this.itemGoodsNum = itemGoodsNum;
        this.itemStartTime = itemStartTime;
        this.newUserOnlyView = newUserOnlyView;
        this.itemDisplay = itemDisplay;
        this.itemActivityName = itemActivityName;
        this.itemImages = itemImages;
        this.itemOriginalPrice = itemOriginalPrice;
        this.itemStores = itemStores;
        this.itemDeliveryTime = itemDeliveryTime;
        this.itemDetail = itemDetail;
        this.llSave = llSave;
        this.goodsHeader = goodsHeader;
        this.llSection1 = llSection1;
        this.llDeliveryRule = llDeliveryRule;
        this.llTitleBar = llTitleBar;
        this.tvPriceTips = tvPriceTips;
        this.productPromotion = productPromotion;
        this.scrollView = scrollView;
        this.sendCoupon = sendCoupon;
        this.llSetting = llSetting;
        this.shareEarn = shareEarn;
        this.titleBar = titleBar;
        this.useCoupon = useCoupon;
    }

    /**
     * Implemented by the subclass, which stores the value in mClick. Null is accepted.
     */
    public abstract void setClick(@Nullable Transaction click);

    /**
     * Returns whatever setClick last stored, or null before any call.
     */
    @Nullable
    public Transaction getClick() {
        return mClick;
    }

    /**
     * Implemented by the subclass, which stores the value in mVm. Null is accepted.
     */
    public abstract void setVm(@Nullable BargainViewModel vm);

    /**
     * Returns the last model passed to setVm, or null before any call.
     */
    @Nullable
    public BargainViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates a detached layout by using the default binding component. The call chain ends in
     * inflateInternal with a null parent and attachToRoot false.
     */
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root element's layout params are not applied. The caller must attach
        // getRoot() to the screen itself.
        return ViewDataBinding.<DecorationActivityBargainBinding>inflateInternal(inflater, R.layout.decoration_activity_bargain, null, false, component);
    }

    /**
     * Use this form when a parent is known, so that the root's layout params are applied. If
     * attachToRoot is true, the root is also added to that parent.
     */
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path uses R.layout.decoration_activity_bargain. Renaming the layout file
        // means updating both inflateInternal calls.
        return ViewDataBinding.<DecorationActivityBargainBinding>inflateInternal(inflater, R.layout.decoration_activity_bargain, root, attachToRoot, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static DecorationActivityBargainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityBargainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated decoration_activity_bargain layout. The result
        // is cast to this type, and a mismatched view or layout makes that step fail.
        return (DecorationActivityBargainBinding)bind(component, view, R.layout.decoration_activity_bargain);
    }
}

/*
 * Exposes the views of the decoration_activity_temai layout as typed fields, and gives static
 * factories that either inflate that layout or attach to a tree that already holds it. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.decoration_activity_temai, and the result is cast to this abstract type, so the object
 * returned is the subclass that data binding builds for that layout, such as
 * DecorationActivityTemaiBindingImpl. The constructor only stores views it is handed; finding them
 * in the tree and running any binding logic is left to that subclass. Each field is final and set
 * once in the constructor, so callers can read the views directly as soon as a factory returns.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.CustomJoinMemberView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.RequireTextView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;

/**
 * Abstract so that dirty tracking and executeBindings live in the subclass; this layer holds only
 * the view references and the entry points that create a binding.
 */
public abstract class DecorationActivityTemaiBinding extends ViewDataBinding {

    /**
     * Receives every view already found and cast by the subclass, in a fixed parameter order that
     * the subclass must follow argument by argument; swapping two arguments of the same type, for
     * example two TextViews, would still compile but wire the wrong view to a field.
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields it
     * tracks; the shown subclass passes 0.
     */
    public DecorationActivityTemaiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activeTheme, ImageView arrow, ImageView arrow1, CancelOrderView cancelOrderView, View cancelOrderViewLine, CheckInventorySwitchView checkInventorySwitch, ConstraintLayout constraintRoot, CustomJoinMemberView customJoinMemberView, EditText edBuyMax, EditText etProductActivePrice, EditText etProductName, EditText etProductNumber, EditText etProductPrice, EditText etProductPromotion, GoldCardView2 goldCard, InviteDataView inviteDataView, LastBuyNumberView lastBuyNumberView, LinearLayout llAddPic, LinearLayout llContainer, LinearLayout llHdmd, LinearLayout llImagesEditor, View llLineThsj, LinearLayout llProductNum, RelativeLayout llSave, View llSection0, LinearLayout llTitleBar, TextView minMaxPrice, TextView priceTips, RequireTextView productActivePrice, TextView productBuyEndTime, TextView productBuyTime, LinearLayout llPlaceholder, RequireTextView productName, RequireTextView productNumber, RequireTextView productPrice, TextView productPromotion, TextView productRichtext, TextView productRichtextStatus, TextView productShop, NestedScrollView rootView, RecyclerView rvPicList, SendCouponView sendCouponView, TextView serverType, LinearLayout settingLayout, ShareEarnView shareEarnView, LinearLayout llFooter, TextView shouqi, ImageView showMini, SpecsView specsLayout, TextView tihuoType, TitleBarLayout titleBar, TextView tv, RequireTextView tvLeft, TextView tvMore, TextView tvSave, UseCouponView useCouponView, View useCouponViewLine, View viewDivider, VirtualSaleNumberView virtualSaleNumber, TextView zhankai) {
        // The Java language requires this call first, so ViewDataBinding records the root and
        // binding component before any field below is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeTheme = activeTheme;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.cancelOrderView = cancelOrderView;
        this.cancelOrderViewLine = cancelOrderViewLine;
        this.checkInventorySwitch = checkInventorySwitch;
        this.constraintRoot = constraintRoot;
        this.customJoinMemberView = customJoinMemberView;
        this.edBuyMax = edBuyMax;
        this.etProductActivePrice = etProductActivePrice;
        this.etProductName = etProductName;
        this.etProductNumber = etProductNumber;
        this.etProductPrice = etProductPrice;
        this.etProductPromotion = etProductPromotion;
        this.goldCard = goldCard;
        this.inviteDataView = inviteDataView;
        this.lastBuyNumberView = lastBuyNumberView;
        this.llAddPic = llAddPic;
        this.llContainer = llContainer;
        this.llHdmd = llHdmd;
        this.llImagesEditor = llImagesEditor;
        this.llLineThsj = llLineThsj;
        this.llProductNum = llProductNum;
        this.llSave = llSave;
        this.llSection0 = llSection0;
        this.llTitleBar = llTitleBar;
        this.minMaxPrice = minMaxPrice;
        this.priceTips = priceTips;
        this.productActivePrice = productActivePrice;
        this.productBuyEndTime = productBuyEndTime;
        this.productBuyTime = productBuyTime;
        this.llPlaceholder = llPlaceholder;
        this.productName = productName;
        this.productNumber = productNumber;
        this.productPrice = productPrice;
        this.productPromotion = productPromotion;
        this.productRichtext = productRichtext;
        this.productRichtextStatus = productRichtextStatus;
        this.productShop = productShop;
        this.rootView = rootView;
        this.rvPicList = rvPicList;
        this.sendCouponView = sendCouponView;
        this.serverType = serverType;
        this.settingLayout = settingLayout;
        this.shareEarnView = shareEarnView;
        this.llFooter = llFooter;
        this.shouqi = shouqi;
        this.showMini = showMini;
        this.specsLayout = specsLayout;
        this.tihuoType = tihuoType;
        this.titleBar = titleBar;
        this.tv = tv;
        this.tvLeft = tvLeft;
        this.tvMore = tvMore;
        this.tvSave = tvSave;
        this.useCouponView = useCouponView;
        this.useCouponViewLine = useCouponViewLine;
        this.viewDivider = viewDivider;
        this.virtualSaleNumber = virtualSaleNumber;
        this.zhankai = zhankai;
    }

    /**
     * For a view whose tree already holds this layout; it delegates with the app-wide default
     * component from DataBindingUtil, which may be null when none was set.
     */
    public static DecorationActivityTemaiBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityTemaiBinding bindViewWithComponent(@NonNull View view,
          @Nullable Object bindingComponent) {
        // bind builds the binding for the given layout id over the existing tree instead of
        // inflating a new one; the cast holds because that id maps to a subclass of this type.
        return (DecorationActivityTemaiBinding)bind(bindingComponent, view, R.layout.decoration_activity_temai);
    }

    @NonNull
    public static DecorationActivityTemaiBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecorationActivityTemaiBinding inflateLayoutInGroup(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateLayoutInGroupWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityTemaiBinding inflateLayoutInGroupWithComponent(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
          @Nullable Object bindingComponent) {
        return (DecorationActivityTemaiBinding)inflateInternal(inflater, R.layout.decoration_activity_temai, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DecorationActivityTemaiBinding inflateLayoutWithComponent(@NonNull
          LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The same as the in-group variant with a null parent and attachToParent false, which is
        // the pair inflateLayout relies on.
        return (DecorationActivityTemaiBinding)inflateInternal(inflater, R.layout.decoration_activity_temai, null, false, bindingComponent);
    }

    @NonNull
    public final TextView activeTheme;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final CancelOrderView cancelOrderView;

    /**
     * A plain View, so only generic View calls such as visibility changes apply; the same holds
     * for useCouponViewLine, viewDivider, llSection0 and llLineThsj.
     */
    @NonNull
    public final View cancelOrderViewLine;

    @NonNull
    public final CheckInventorySwitchView checkInventorySwitch;

    /**
     * One of the views the subclass finds by binding tag rather than by id, together with
     * llContainer, llPlaceholder and llFooter.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final CustomJoinMemberView customJoinMemberView;

    @NonNull
    public final EditText edBuyMax;

    @NonNull
    public final EditText etProductActivePrice;

    @NonNull
    public final EditText etProductName;

    @NonNull
    public final EditText etProductNumber;

    @NonNull
    public final EditText etProductPrice;

    @NonNull
    public final EditText etProductPromotion;

    @NonNull
    public final GoldCardView2 goldCard;

    @NonNull
    public final InviteDataView inviteDataView;

    @NonNull
    public final LastBuyNumberView lastBuyNumberView;

    @NonNull
    public final LinearLayout llAddPic;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llHdmd;

    @NonNull
    public final LinearLayout llImagesEditor;

    @NonNull
    public final View llLineThsj;

    @NonNull
    public final LinearLayout llProductNum;

    /**
     * Typed as a RelativeLayout, not a LinearLayout, so LinearLayout-only calls such as
     * setOrientation do not apply to it.
     */
    @NonNull
    public final RelativeLayout llSave;

    @NonNull
    public final View llSection0;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final TextView minMaxPrice;

    @NonNull
    public final TextView priceTips;

    /**
     * RequireTextView, like productName, productNumber, productPrice and tvLeft, whereas most
     * other labels here are plain TextViews.
     */
    @NonNull
    public final RequireTextView productActivePrice;

    @NonNull
    public final TextView productBuyEndTime;

    @NonNull
    public final TextView productBuyTime;

    @NonNull
    public final LinearLayout llPlaceholder;

    @NonNull
    public final RequireTextView productName;

    @NonNull
    public final RequireTextView productNumber;

    @NonNull
    public final RequireTextView productPrice;

    @NonNull
    public final TextView productPromotion;

    @NonNull
    public final TextView productRichtext;

    @NonNull
    public final TextView productRichtextStatus;

    @NonNull
    public final TextView productShop;

    /**
     * A NestedScrollView that is not the binding root: getRoot() returns the RelativeLayout the
     * subclass keeps as rootLayout, so code scrolling the page must use this field.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Neither this class nor its subclass sets an adapter or layout manager, so the caller has to
     * set both before the list shows anything.
     */
    @NonNull
    public final RecyclerView rvPicList;

    @NonNull
    public final SendCouponView sendCouponView;

    @NonNull
    public final TextView serverType;

    @NonNull
    public final LinearLayout settingLayout;

    @NonNull
    public final ShareEarnView shareEarnView;

    /**
     * Found by binding tag in the subclass, like llPlaceholder, so it has no R.id entry in that
     * class's id table.
     */
    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final TextView shouqi;

    @NonNull
    public final ImageView showMini;

    @NonNull
    public final SpecsView specsLayout;

    @NonNull
    public final TextView tihuoType;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tv;

    @NonNull
    public final RequireTextView tvLeft;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final UseCouponView useCouponView;

    @NonNull
    public final View useCouponViewLine;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final VirtualSaleNumberView virtualSaleNumber;

    @NonNull
    public final TextView zhankai;
}

/*
 * Declares non-null handles to the views of the decoration_activity_advancesale layout, together
 * with the static factories that inflate or bind that layout. The factories pass the layout id and
 * a binding component to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Views reach the
 * fields through the subclass DecorationActivityAdvancesaleBindingImpl, whose constructor takes
 * each view from a bindings array and hands it to the constructor here, which only stores it. The
 * binding declares no variables, so it has no setters, and every field is final once construction
 * ends.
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
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.RequireTextView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;

public abstract class DecorationActivityAdvancesaleBinding extends ViewDataBinding {
    @NonNull
    public final TextView advancesaleEndTime;
    @NonNull
    public final TextView advancesaleStartTime;
    @NonNull
    public final BuyLimitView buyLimitView;
    @NonNull
    public final CancelOrderView cancelOrderView;
    @NonNull
    public final CheckInventorySwitchView checkInventorySwitchView;
    /**
     * Together with linearLayout1 and linearLayout2, this view comes from slots 1 to 3 of the
     * bindings array. Those slots have no entry in sViewsWithIds, and the subclass resets the tags
     * of these views to null after mapping.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final EditText etProductActivePrice;
    @NonNull
    public final EditText etProductDingjin;
    @NonNull
    public final EditText etProductKedi;
    @NonNull
    public final EditText etProductName;
    @NonNull
    public final EditText etProductNumber;
    @NonNull
    public final EditText etProductPromotion;
    @NonNull
    public final InviteDataView inviteDataView;
    @NonNull
    public final TextView kediTips;
    @NonNull
    public final LinearLayout llAddPic;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout llImagesEditor;
    @NonNull
    public final LinearLayout llProductNum;
    /**
     * Its type is RelativeLayout even though its siblings with the same prefix are LinearLayouts,
     * so code that casts it to LinearLayout fails at runtime.
     */
    @NonNull
    public final RelativeLayout llSave;
    /**
     * Typed only as View, like viewDivider, so only plain View methods are available without a
     * cast.
     */
    @NonNull
    public final View llSection0;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final TextView payEndTime;
    @NonNull
    public final TextView payStartTime;
    @NonNull
    public final TextView priceTips;
    @NonNull
    public final RequireTextView productActivePrice;
    @NonNull
    public final RequireTextView productDingjin;
    @NonNull
    public final RequireTextView productKedi;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final RequireTextView productName;
    @NonNull
    public final RequireTextView productNumber;
    @NonNull
    public final TextView productPromotion;
    @NonNull
    public final TextView productRichtext;
    @NonNull
    public final TextView productRichtextStatus;
    @NonNull
    public final TextView productShop;
    /**
     * Despite its name, this is the NestedScrollView at slot 10, not the binding's root. The root
     * is the RelativeLayout the subclass keeps as rootLayout, and getRoot() returns that root.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final RecyclerView rvPicList;
    @NonNull
    public final SendCouponView sendCouponView;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final ShareEarnView shareEarnView;
    @NonNull
    public final TextView shouqi;
    @NonNull
    public final ImageView showMini;
    @NonNull
    public final SpecsViewForAdvanceSale specsLayout;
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
    public final View viewDivider;
    @NonNull
    public final VirtualSaleNumberView virtualSaleNumber;
    @NonNull
    public final TextView zhankai;

    /**
     * Views are matched by position, not by name. Many neighbouring parameters share a type, such
     * as TextView and RequireTextView, so passing two of them in the wrong order still compiles
     * but puts each view in the other's field.
     */
    public DecorationActivityAdvancesaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView advancesaleEndTime, TextView advancesaleStartTime, BuyLimitView buyLimitView,
        CancelOrderView cancelOrderView, CheckInventorySwitchView checkInventorySwitchView,
        ConstraintLayout constraintLayout, EditText etProductActivePrice, EditText etProductDingjin,
        EditText etProductKedi, EditText etProductName, EditText etProductNumber, EditText etProductPromotion,
        InviteDataView inviteDataView, TextView kediTips, LinearLayout llAddPic, LinearLayout linearLayout1,
        LinearLayout llImagesEditor, LinearLayout llProductNum, RelativeLayout llSave, View llSection0,
        LinearLayout llTitleBar, TextView payEndTime, TextView payStartTime, TextView priceTips,
        RequireTextView productActivePrice, RequireTextView productDingjin, RequireTextView productKedi,
        LinearLayout linearLayout2, RequireTextView productName, RequireTextView productNumber,
        TextView productPromotion, TextView productRichtext, TextView productRichtextStatus, TextView productShop,
        NestedScrollView rootView, RecyclerView rvPicList, SendCouponView sendCouponView,
        LinearLayout settingLayout, ShareEarnView shareEarnView, TextView shouqi, ImageView showMini,
        SpecsViewForAdvanceSale specsLayout, TitleBarLayout titleBar, TextView tv, RequireTextView tvLeft,
        TextView tvMore, TextView tvSave, UseCouponView useCouponView, View viewDivider,
        VirtualSaleNumberView virtualSaleNumber, TextView zhankai) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track. The
        // subclass passes 0 because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.advancesaleEndTime = advancesaleEndTime;
        this.advancesaleStartTime = advancesaleStartTime;
        this.buyLimitView = buyLimitView;
        this.cancelOrderView = cancelOrderView;
        this.checkInventorySwitchView = checkInventorySwitchView;
        this.constraintLayout = constraintLayout;
        this.etProductActivePrice = etProductActivePrice;
        this.etProductDingjin = etProductDingjin;
        this.etProductKedi = etProductKedi;
        this.etProductName = etProductName;
        this.etProductNumber = etProductNumber;
        this.etProductPromotion = etProductPromotion;
        this.inviteDataView = inviteDataView;
        this.kediTips = kediTips;
        this.llAddPic = llAddPic;
        this.linearLayout1 = linearLayout1;
        this.llImagesEditor = llImagesEditor;
        this.llProductNum = llProductNum;
        this.llSave = llSave;
        this.llSection0 = llSection0;
        this.llTitleBar = llTitleBar;
        this.payEndTime = payEndTime;
        this.payStartTime = payStartTime;
        this.priceTips = priceTips;
        this.productActivePrice = productActivePrice;
        this.productDingjin = productDingjin;
        this.productKedi = productKedi;
        this.linearLayout2 = linearLayout2;
        this.productName = productName;
        this.productNumber = productNumber;
        this.productPromotion = productPromotion;
        this.productRichtext = productRichtext;
        this.productRichtextStatus = productRichtextStatus;
        this.productShop = productShop;
        this.rootView = rootView;
        this.rvPicList = rvPicList;
        this.sendCouponView = sendCouponView;
        this.settingLayout = settingLayout;
        this.shareEarnView = shareEarnView;
        this.shouqi = shouqi;
        this.showMini = showMini;
        this.specsLayout = specsLayout;
        this.titleBar = titleBar;
        this.tv = tv;
        this.tvLeft = tvLeft;
        this.tvMore = tvMore;
        this.tvSave = tvSave;
        this.useCouponView = useCouponView;
        this.viewDivider = viewDivider;
        this.virtualSaleNumber = virtualSaleNumber;
        this.zhankai = zhankai;
    }

    /**
     * Inflates a detached layout by using the default binding component. The call chain ends in
     * inflateInternal with a null parent.
     */
    @NonNull
    public static DecorationActivityAdvancesaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityAdvancesaleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no layout params from
        // a container. The caller must attach it, for example through setContentView(getRoot()).
        return ViewDataBinding.<DecorationActivityAdvancesaleBinding>inflateInternal(inflater, R.layout.decoration_activity_advancesale, null, false, component);
    }

    /**
     * Use this form when a parent is known, so that the layout params of the root element are
     * applied. If attachToRoot is true, the root is also added to that parent.
     */
    @NonNull
    public static DecorationActivityAdvancesaleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityAdvancesaleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here or in the detached variant, and both always use
        // R.layout.decoration_activity_advancesale. Changing the layout file name therefore means
        // changing both calls.
        return ViewDataBinding.<DecorationActivityAdvancesaleBinding>inflateInternal(inflater, R.layout.decoration_activity_advancesale, root, attachToRoot, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static DecorationActivityAdvancesaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityAdvancesaleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated decoration_activity_advancesale layout. The
        // result is cast to this type, and a mismatched view or layout makes that step fail.
        return (DecorationActivityAdvancesaleBinding)bind(component, view, R.layout.decoration_activity_advancesale);
    }
}

/*
 * Connects a TeMaiActivity to the views of its layout: a constructor looks up each view by
 * resource id under a source view and writes it into the matching activity field, and unbind later
 * sets those fields back to null. Between the two steps the binding keeps the activity in its
 * target field, which also tells unbind whether the views are still bound. ButterKnife's
 * required-view helpers do the lookups, so every listed id must exist under the source view with a
 * compatible class, or construction fails.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.CustomJoinMemberView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;

/**
 * One binding object serves one bind and one unbind, since unbind refuses a second call.
 */
public class TeMaiActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind; null here means the views were
     * already released.
     */
    public TeMaiActivity target;

    /**
     * Binds against the activity's whole window, so the content view must already be set when this
     * runs, or the first missing id makes the lookup throw.
     */
    @UiThread
    public TeMaiActivity_ViewBinding(TeMaiActivity target) {
        // The decor view is the root of the window and contains the content view, so ids from the
        // activity layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does the actual binding against any root view, so the lookups can run against a view other
     * than the window when the caller has one.
     */
    @UiThread
    public TeMaiActivity_ViewBinding(TeMaiActivity target, View source) {
        // The target is stored before the lookups; if one of them throws, the constructor aborts
        // and the fields already assigned stay set on the activity.
        this.target = target;

        // Each required lookup finds the id under source and casts the view to the given class; a
        // missing view, or a view of another class, ends in an IllegalStateException whose message
        // names the field from the quoted text. The fields are written directly from this class,
        // so none of them can be private.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsView.class);
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
        // Plain findRequiredView does no cast, so this field gets whatever view carries the id;
        // the same holds for cl_sptp, llLine_thsj and the two line views further down.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.edProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'edProductPrice'", EditText.class);
        target.edProductActivePrice = Utils.findRequiredViewAsType(source, R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
        target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.price_tips, "field 'tvPriceTips'", TextView.class);
        target.tvMinMaxPrice = Utils.findRequiredViewAsType(source, R.id.min_max_price, "field 'tvMinMaxPrice'", TextView.class);
        target.customJoinMemberView = Utils.findRequiredViewAsType(source, R.id.customJoinMemberView, "field 'customJoinMemberView'", CustomJoinMemberView.class);
        // The view at gold_card must be a GoldCardView2 or a subclass; a plain LinearLayout at
        // that id, for example, would fail the cast and stop the binding here.
        target.goldCardView = Utils.findRequiredViewAsType(source, R.id.gold_card, "field 'goldCardView'", GoldCardView2.class);
        target.ll_product_num = Utils.findRequiredViewAsType(source, R.id.ll_product_num, "field 'll_product_num'", LinearLayout.class);
        target.edProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'edProductNumber'", EditText.class);
        target.virtualSaleNumberView = Utils.findRequiredViewAsType(source, R.id.virtual_sale_number, "field 'virtualSaleNumberView'", VirtualSaleNumberView.class);
        target.checkInventorySwitchView = Utils.findRequiredViewAsType(source, R.id.checkInventorySwitch, "field 'checkInventorySwitchView'", CheckInventorySwitchView.class);
        target.edProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'edProductName'", EditText.class);
        target.cl_sptp = Utils.findRequiredView(source, R.id.cl_sptp, "field 'cl_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
        target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
        target.tvActiveTheme = Utils.findRequiredViewAsType(source, R.id.active_theme, "field 'tvActiveTheme'", TextView.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
        target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.product_buytime, "field 'tvBuyTime'", TextView.class);
        target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.product_buyendtime, "field 'tvBuyEndTime'", TextView.class);
        target.edBuyMax = Utils.findRequiredViewAsType(source, R.id.ed_buy_max, "field 'edBuyMax'", EditText.class);
        target.lastBuyNumberView = Utils.findRequiredViewAsType(source, R.id.last_buy_number_view, "field 'lastBuyNumberView'", LastBuyNumberView.class);
        target.ll_hdmd = Utils.findRequiredViewAsType(source, R.id.ll_hdmd, "field 'll_hdmd'", LinearLayout.class);
        target.llShop = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'llShop'", LinearLayout.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
        target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
        target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.useCouponViewLine = Utils.findRequiredView(source, R.id.useCouponView_line, "field 'useCouponViewLine'");
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.cancelOrderViewLine = Utils.findRequiredView(source, R.id.cancelOrderView_line, "field 'cancelOrderViewLine'");
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        // This is the last of the 46 lookups, so construction finishes only after every id above
        // has resolved to a non-null view.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable while its fields are cleared, after the
        // binding's own reference is dropped.
        TeMaiActivity target = this.target;
        // Calling unbind twice on one binding stops here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent, so the check above catches any
        // later call.
        this.target = null;

        // Every field the constructor filled is set to null in the same order, so the activity no
        // longer holds its view tree through them; code that reads these fields after unbind gets
        // null.
        target.titleBarLayout = null;
        target.specsView = null;
        target.productLayout = null;
        target.section0 = null;
        target.edProductPrice = null;
        target.edProductActivePrice = null;
        target.tvPriceTips = null;
        target.tvMinMaxPrice = null;
        target.customJoinMemberView = null;
        target.goldCardView = null;
        target.ll_product_num = null;
        target.edProductNumber = null;
        target.virtualSaleNumberView = null;
        target.checkInventorySwitchView = null;
        target.edProductName = null;
        target.cl_sptp = null;
        target.rvPicList = null;
        target.addPic = null;
        target.edProductPromotion = null;
        target.tvActiveTheme = null;
        target.tvRichText = null;
        target.ivShowMini = null;
        target.tvBuyTime = null;
        target.tvBuyEndTime = null;
        target.edBuyMax = null;
        target.lastBuyNumberView = null;
        target.ll_hdmd = null;
        target.llShop = null;
        target.tvShop = null;
        target.tvStartTime = null;
        target.choiceStartTime = null;
        target.tvEndTime = null;
        target.choiceEndTime = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.settingLayout = null;
        target.llLine_thsj = null;
        target.tvTihuoType = null;
        target.useCouponView = null;
        target.useCouponViewLine = null;
        target.sendCouponView = null;
        target.shareEarnView = null;
        target.cancelOrderView = null;
        target.cancelOrderViewLine = null;
        target.inviteDataView = null;
        // Any field added to the constructor needs a matching line here, or the activity keeps a
        // reference to that view after unbind.
        target.tvSave = null;
    }
}

/*
 * Looks up each view field of a SecKillActivity by its resource id and later clears those fields
 * again. Construction searches one view hierarchy, by default the activity window's decor view,
 * and assigns each result straight into the activity's fields, casting wherever a concrete type is
 * declared. The binding keeps a reference to the activity until unbind runs. Unbind nulls every
 * field set here and drops that reference, so each binding can be cleared only once. Both steps
 * are marked for the UI thread.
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

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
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

import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the owning code can hold this object and release all bound
 * views through one unbind call.
 */
public class SecKillActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is non-null from construction until unbind, and
     * unbind treats a null value as proof that it already ran.
     */
    public SecKillActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs; otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public SecKillActivity_ViewBinding(SecKillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, which lets callers search a hierarchy other than the whole
     * window; every lookup below is scoped to source and its descendants.
     */
    @UiThread
    public SecKillActivity_ViewBinding(SecKillActivity target, View source) {
        // Stored before any lookup, so if a required view is missing, the exception leaves target
        // set and every field up to that point already assigned.
        this.target = target;

        // findRequiredViewAsType looks the id up under source and throws IllegalStateException
        // naming the quoted field when nothing matches; it fails likewise when the found view is
        // not of the given class. The quoted text only serves to make that message readable.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsView.class);
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
        target.batchLayout = Utils.findRequiredViewAsType(source, R.id.batch_layout, "field 'batchLayout'", LinearLayout.class);
        target.batchList = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batchList'", XLinearLayout.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
        target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
        target.activeLayout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'activeLayout'", LinearLayout.class);
        // findRequiredView does the same required lookup without a cast, so section0 and cl_sptp
        // receive plain View references, and a view of any type with those ids is accepted.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.cl_sptp = Utils.findRequiredView(source, R.id.cl_sptp, "field 'cl_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
        target.edProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'edProductName'", EditText.class);
        target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
        target.edProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'edProductPrice'", EditText.class);
        target.edProductActivePrice = Utils.findRequiredViewAsType(source, R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
        target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.price_tips, "field 'tvPriceTips'", TextView.class);
        // Project-specific composite views are bound by their own class, so a layout that puts a
        // different view type under these ids fails here at bind time rather than at first use.
        target.customJoinMemberView = Utils.findRequiredViewAsType(source, R.id.customJoinMemberView, "field 'customJoinMemberView'", CustomJoinMemberView.class);
        target.goldCardView = Utils.findRequiredViewAsType(source, R.id.gold_card, "field 'goldCardView'", GoldCardView2.class);
        target.virtualSaleNumberView = Utils.findRequiredViewAsType(source, R.id.virtual_sale_number, "field 'virtualSaleNumberView'", VirtualSaleNumberView.class);
        target.ll_product_num = Utils.findRequiredViewAsType(source, R.id.ll_product_num, "field 'll_product_num'", LinearLayout.class);
        target.edProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'edProductNumber'", EditText.class);
        target.checkInventorySwitchView = Utils.findRequiredViewAsType(source, R.id.checkInventorySwitch, "field 'checkInventorySwitchView'", CheckInventorySwitchView.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
        target.tvSendCouponType = Utils.findRequiredViewAsType(source, R.id.send_coupon_type, "field 'tvSendCouponType'", TextView.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.product_buytime, "field 'tvBuyTime'", TextView.class);
        target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.product_buyendtime, "field 'tvBuyEndTime'", TextView.class);
        target.edBuyMax = Utils.findRequiredViewAsType(source, R.id.ed_buy_max, "field 'edBuyMax'", EditText.class);
        target.lastBuyNumberView = Utils.findRequiredViewAsType(source, R.id.last_buy_number_view, "field 'lastBuyNumberView'", LastBuyNumberView.class);
        target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
        target.llThgz = Utils.findRequiredViewAsType(source, R.id.ll_thgz, "field 'llThgz'", LinearLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
        target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
        target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        // Like section0 and cl_sptp, this id is bound without a type check, so the field offers
        // only View methods unless the caller casts it.
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        // Last lookup; reaching the end of the constructor means all 47 ids were found with their
        // declared types.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    /**
     * Releases the view references held by the activity; the CallSuper marker requires any
     * subclass that overrides this to call through to it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, because the field is cleared next and the view fields still
        // have to be reached through this reference.
        SecKillActivity target = this.target;
        // A second call ends here because the first call nulls target; each binding must therefore
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference lets the activity be collected even if the binding object itself
        // stays alive.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so after unbind returns, reading
        // any of them from the activity yields null rather than a detached view. A field added to
        // the constructor needs a matching line in this list.
        target.titleBarLayout = null;
        target.specsView = null;
        target.productLayout = null;
        target.batchLayout = null;
        target.batchList = null;
        target.add = null;
        target.singleLayout = null;
        target.activeLayout = null;
        target.section0 = null;
        target.cl_sptp = null;
        target.rvPicList = null;
        target.addPic = null;
        target.edProductName = null;
        target.edProductPromotion = null;
        target.edProductPrice = null;
        target.edProductActivePrice = null;
        target.tvPriceTips = null;
        target.customJoinMemberView = null;
        target.goldCardView = null;
        target.virtualSaleNumberView = null;
        target.ll_product_num = null;
        target.edProductNumber = null;
        target.checkInventorySwitchView = null;
        target.tvRichText = null;
        target.tvSendCouponType = null;
        target.tvBuyTime = null;
        target.tvBuyEndTime = null;
        target.edBuyMax = null;
        target.lastBuyNumberView = null;
        target.ivShowMini = null;
        target.tvShop = null;
        target.llThgz = null;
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
        target.sendCouponView = null;
        target.shareEarnView = null;
        target.cancelOrderView = null;
        target.inviteDataView = null;
        // Final clear. Nothing restores these fields, so binding again needs a new instance built
        // from a live hierarchy.
        target.tvSave = null;
    }
}

/*
 * Finds the views of the advance-sale edit screen by layout id and puts them into the fields of an
 * AdvanceSaleEditActivity, then clears them on release. Construction and unbind share the target
 * reference and the same ordered list of 38 fields. This list matches the copy screen's binding
 * except that it has no price hint and looks up the inventory switch just before the save button.
 * Binding must follow inflation of the layout, and unbind works only once per instance.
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
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;

/**
 * Returned to the activity as an Unbinder, with one instance per bound activity. Every field named
 * in the constructor is also reset in unbind.
 */
public class AdvanceSaleEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. It is null only after unbind has
   * run.
   */
  public AdvanceSaleEditActivity target;

  /**
   * Delegates with the decor view of the activity's window as the root. Calling it before the
   * content view is set makes the required lookups throw.
   */
  @UiThread
  public AdvanceSaleEditActivity_ViewBinding(AdvanceSaleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws IllegalStateException carrying the quoted
   * field description. Assignments before the failing line stay in place, and later ones never
   * happen.
   */
  @UiThread
  public AdvanceSaleEditActivity_ViewBinding(AdvanceSaleEditActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsViewForAdvanceSale.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    // findRequiredView returns the view as plain View without a type check. Only View methods are
    // available through section0.
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.edProductActivePrice = Utils.findRequiredViewAsType(source,
        R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
    target.ll_product_num = Utils.findRequiredViewAsType(source, R.id.ll_product_num, "field 'll_product_num'", LinearLayout.class);
    target.edProductNumber = Utils.findRequiredViewAsType(source,
        R.id.et_product_number, "field 'edProductNumber'", EditText.class);
    target.virtualSaleNumberView = Utils.findRequiredViewAsType(source, R.id.virtual_sale_number, "field 'virtualSaleNumberView'", VirtualSaleNumberView.class);
    // The deposit input follows the virtual sale count directly here. The inventory switch is not
    // bound at this point as it is in the copy binding.
    target.edDingjin = Utils.findRequiredViewAsType(source,
        R.id.et_product_dingjin, "field 'edDingjin'", EditText.class);
    target.edKedi = Utils.findRequiredViewAsType(source,
        R.id.et_product_kedi, "field 'edKedi'", EditText.class);
    // No price_tips view is looked up after the kedi hint. This activity gets no tvPriceTips
    // assignment from this class.
    target.tvKediTips = Utils.findRequiredViewAsType(source, R.id.kedi_tips, "field 'tvKediTips'", TextView.class);
    target.tvSaleStartTime = Utils.findRequiredViewAsType(source, R.id.advancesale_starttime, "field 'tvSaleStartTime'", TextView.class);
    target.tvSaleEndTime = Utils.findRequiredViewAsType(source, R.id.advancesale_endtime, "field 'tvSaleEndTime'", TextView.class);
    target.tvPayStartTime = Utils.findRequiredViewAsType(source, R.id.pay_starttime, "field 'tvPayStartTime'", TextView.class);
    target.tvPayEndTime = Utils.findRequiredViewAsType(source, R.id.pay_endtime, "field 'tvPayEndTime'", TextView.class);
    target.edProductName = Utils.findRequiredViewAsType(source,
        R.id.et_product_name, "field 'edProductName'", EditText.class);
    // Another untyped lookup, so cl_sptp may be any View subclass in the layout.
    target.cl_sptp = Utils.findRequiredView(source, R.id.cl_sptp, "field 'cl_sptp'");
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
    target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
    target.edProductPromotion = Utils.findRequiredViewAsType(source,
        R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
    target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
    target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
    target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
    target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    // The coupon, sharing, cancel-order, invite and buy-limit panels are cast to their own view
    // classes. The layout must use those classes for these ids.
    target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
    target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
    target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
    target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    target.buyLimitView = Utils.findRequiredViewAsType(source, R.id.buyLimitView, "field 'buyLimitView'", BuyLimitView.class);
    // The inventory switch is bound late in the list. Its id is still required, so a layout
    // without it fails here, after all the panels above are set.
    target.checkInventorySwitchView = Utils.findRequiredViewAsType(source, R.id.checkInventorySwitch, "field 'checkInventorySwitchView'", CheckInventorySwitchView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSaleEditActivity target = this.target;
    // Guards against double release. Once target is null, every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even a failure partway through leaves this binding holding no
    // activity.
    this.target = null;

    // Resets the fields in constructor order, which keeps the two lists easy to compare. Each
    // lookup added above needs its own null line here.
    target.titleBarLayout = null;
    target.specsView = null;
    target.productLayout = null;
    target.section0 = null;
    target.edProductActivePrice = null;
    target.ll_product_num = null;
    target.edProductNumber = null;
    target.virtualSaleNumberView = null;
    target.edDingjin = null;
    target.edKedi = null;
    target.tvKediTips = null;
    target.tvSaleStartTime = null;
    target.tvSaleEndTime = null;
    target.tvPayStartTime = null;
    target.tvPayEndTime = null;
    target.edProductName = null;
    target.cl_sptp = null;
    target.rvPicList = null;
    target.addPic = null;
    target.edProductPromotion = null;
    target.tvRichText = null;
    target.ivShowMini = null;
    target.tvShop = null;
    target.tvStartTime = null;
    target.choiceStartTime = null;
    target.tvEndTime = null;
    target.choiceEndTime = null;
    target.tvShouqi = null;
    target.tvZhankai = null;
    target.settingLayout = null;
    target.useCouponView = null;
    target.sendCouponView = null;
    target.shareEarnView = null;
    target.cancelOrderView = null;
    target.inviteDataView = null;
    target.buyLimitView = null;
    // The inventory switch is cleared in the same late position it was bound in, just before the
    // save button.
    target.checkInventorySwitchView = null;
    target.tvSave = null;
  }
}

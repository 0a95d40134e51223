/*
 * Fills SecKillActivity2's view fields from its layout and clears them again on unbind. The
 * constructor looks up every field by id as a required view, casting most of them to the type the
 * field declares. A missing id or a wrong view type therefore stops binding right there instead of
 * leaving a null field. No click or text listeners are attached here, which is why unbind only
 * nulls fields. Binding must run after the activity's content view exists, and unbind can run only
 * once.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;

/**
 * @see SecKillActivity2
 */
public class SecKillActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SecKillActivity2 target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; the lookups below can then reach any view in the window.
   */
  @UiThread
  public SecKillActivity2_ViewBinding(SecKillActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillActivity2_ViewBinding(SecKillActivity2 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view and casts it, and the string names the field
    // in the error raised when either step fails.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    target.batchLayout = Utils.findRequiredViewAsType(source, R.id.batch_layout, "field 'batchLayout'", LinearLayout.class);
    // The view at this id must be an XLinearLayout or a subclass of it; a plain LinearLayout would
    // fail the cast.
    target.batchList = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batchList'", XLinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    // Plain findRequiredView: section0 is kept as a bare View, so any view type at this id is
    // accepted; llLine_thsj and rl_product_info_title below are bound the same way.
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.product_buytime, "field 'tvBuyTime'", TextView.class);
    target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.product_buyendtime, "field 'tvBuyEndTime'", TextView.class);
    target.edBuyMax = Utils.findRequiredViewAsType(source, R.id.ed_buy_max, "field 'edBuyMax'", EditText.class);
    target.lastBuyNumberView = Utils.findRequiredViewAsType(source, R.id.last_buy_number_view, "field 'lastBuyNumberView'", LastBuyNumberView.class);
    // The field name differs from the id it binds, so renaming either side must keep this pairing.
    target.checkInventorySwitchView = Utils.findRequiredViewAsType(source, R.id.checkInventorySwitch4Batch, "field 'checkInventorySwitchView'", CheckInventorySwitchView.class);
    target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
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
    // The coupon and cancel-order sections are custom views from the marketing view package, each
    // cast to its own class.
    target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
    target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rl_product_info_title = Utils.findRequiredView(source, R.id.rl_product_info_title, "field 'rl_product_info_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillActivity2 target = this.target;
    // Throws on a second unbind instead of nulling fields on an activity that was already
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Every field set in the constructor is nulled, in the same order, so the activity holds no
    // view references after unbind; a field added to the constructor needs a matching line here.
    target.titleBarLayout = null;
    target.specsView = null;
    target.productLayout = null;
    target.batchLayout = null;
    target.batchList = null;
    target.add = null;
    target.singleLayout = null;
    target.section0 = null;
    target.edProductPromotion = null;
    target.tvBuyTime = null;
    target.tvBuyEndTime = null;
    target.edBuyMax = null;
    target.lastBuyNumberView = null;
    target.checkInventorySwitchView = null;
    target.ivShowMini = null;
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
    target.sendCouponView = null;
    target.cancelOrderView = null;
    target.tvSave = null;
    target.rl_product_info_title = null;
  }
}

/*
 * Connects a coupon-creation screen's views to the fields of a CreatCouponActivity and later
 * clears them. Construction finds each view by id under a root view, which defaults to the
 * activity's decor view, checks most of them against an expected widget class and stores them in
 * the activity. unbind reverses this exactly once, nulling the same fields; calling it again
 * throws. The field list in the constructor and in unbind must stay in step.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;

public class CreatCouponActivity_ViewBinding implements Unbinder {
   /**
    * Non-null only between construction and unbind; unbind uses its null state as the
    * already-cleared marker.
    */
   public CreatCouponActivity target;

   @UiThread
   public CreatCouponActivity_ViewBinding(CreatCouponActivity target) {
      // Uses the whole window tree as the lookup root, so this form only works after the
      // activity's layout has been set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public CreatCouponActivity_ViewBinding(CreatCouponActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType throws IllegalStateException with the quoted field name if the id
      // is missing or the view is not of the given class, so a layout change that drops or retypes
      // one of these ids fails here at bind time.
      target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
      target.ivManjian = Utils.findRequiredViewAsType(source, R.id.manjian, "field 'ivManjian'", ImageView.class);
      target.ivWumenkan = Utils.findRequiredViewAsType(source, R.id.wumenkan, "field 'ivWumenkan'", ImageView.class);
      target.etName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'etName'", EditText.class);
      target.tvNameLimit = Utils.findRequiredViewAsType(source, R.id.coupon_name_limit, "field 'tvNameLimit'", TextView.class);
      target.etPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'etPrice'", EditText.class);
      target.rlManjian = Utils.findRequiredViewAsType(source, R.id.manjian_layout, "field 'rlManjian'", RelativeLayout.class);
      target.etLimitPrice = Utils.findRequiredViewAsType(source, R.id.limit_price, "field 'etLimitPrice'", EditText.class);
      target.etNumber = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'etNumber'", EditText.class);
      target.etCanReceive = Utils.findRequiredViewAsType(source, R.id.can_receive, "field 'etCanReceive'", EditText.class);
      target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.type_time, "field 'tvTypeTime'", TextView.class);
      target.tvTypeDays = Utils.findRequiredViewAsType(source, R.id.type_days, "field 'tvTypeDays'", TextView.class);
      target.rlLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.limit_time_layout, "field 'rlLimitTimeLayout'", RelativeLayout.class);
      target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
      target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
      // The class argument here is LinearLayout, so the element with id limit_days_layout must be
      // a LinearLayout whatever the field's prefix suggests.
      target.rlLimitDaysLayout = Utils.findRequiredViewAsType(source, R.id.limit_days_layout, "field 'rlLimitDaysLayout'", LinearLayout.class);
      target.etDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'etDays'", EditText.class);
      target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.last_day, "field 'tvLastDay'", TextView.class);
      target.ivToggleWeichat = Utils.findRequiredViewAsType(source, R.id.toggle_weichat, "field 'ivToggleWeichat'", ImageView.class);
      target.etExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'etExplain'", EditText.class);
      target.tvExplainLimit = Utils.findRequiredViewAsType(source, R.id.active_desc_limit, "field 'tvExplainLimit'", TextView.class);
      target.tvStoreTotal = Utils.findRequiredViewAsType(source, R.id.store_total, "field 'tvStoreTotal'", TextView.class);
      target.tvStoreChoice = Utils.findRequiredViewAsType(source, R.id.store_choice, "field 'tvStoreChoice'", TextView.class);
      // Checked against the project's XLinearLayout class, so the element with id listview must be
      // that type.
      target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XLinearLayout.class);
      target.tvMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'tvMore'", TextView.class);
      target.tvCreat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'tvCreat'", TextView.class);
      // These two use plain findRequiredView, which only checks that the id exists and does no
      // class check.
      target.llChooseAll  = Utils.findRequiredView(source,R.id.llChooseAll,"field 'llChooseAll'");
      target.tvChooseAll = Utils.findRequiredView(source,R.id.cbChooseAll,"field 'tvChooseAll'");

   }

   @Override
   @CallSuper
   public void unbind() {
      CreatCouponActivity target = this.target;
      // Guards against a double unbind; the first call has already set target to null.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Drops the binding's own reference first, then clears each activity field through the
         // local copy.
         this.target = null;
         target.titleBarLayout = null;
         target.ivManjian = null;
         target.ivWumenkan = null;
         target.etName = null;
         target.tvNameLimit = null;
         target.etPrice = null;
         target.rlManjian = null;
         target.etLimitPrice = null;
         target.etNumber = null;
         target.etCanReceive = null;
         target.tvTypeTime = null;
         target.tvTypeDays = null;
         target.rlLimitTimeLayout = null;
         target.tvStartTime = null;
         target.tvEndTime = null;
         target.rlLimitDaysLayout = null;
         target.etDays = null;
         target.tvLastDay = null;
         target.ivToggleWeichat = null;
         target.etExplain = null;
         target.tvExplainLimit = null;
         target.tvStoreTotal = null;
         target.tvStoreChoice = null;
         target.listview = null;
         target.tvMore = null;
         target.tvCreat = null;
         target.llChooseAll = null;
         target.tvChooseAll = null;
      }
   }
}

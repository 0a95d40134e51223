/*
 * Looks up twelve views of PosCashierSaleActivity by id and stores them in its fields, then sets
 * all of them back to null on unbind. Each lookup fails with an exception when the id is absent
 * from the layout or the view has a different type. The layout must therefore contain every id
 * listed here with the matching widget class. No click listeners are attached here.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;

public class PosCashierSaleActivity_ViewBinding implements Unbinder {

    public PosCashierSaleActivity activity;

    @UiThread
    public PosCashierSaleActivity_ViewBinding(PosCashierSaleActivity activity) {
        // Searches the activity's decor view, that is, the whole window content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PosCashierSaleActivity_ViewBinding(PosCashierSaleActivity activity, View source) {
        this.activity = activity;
        // Assignments write straight into the activity's fields, which therefore must not be
        // private.
        activity.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        activity.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
        activity.tvPaid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'tvPaid'", TextView.class);
        // The list container is the custom XLinearLayout, separate from the RecyclerView bound
        // below.
        activity.xLinearLayout = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xLinearLayout'", XLinearLayout.class);
        activity.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'tvNeedPay'", TextView.class);
        activity.tvChange = Utils.findRequiredViewAsType(source, R.id.change, "field 'tvChange'", TextView.class);
        activity.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", RelativeLayout.class);
        activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        activity.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
        activity.tvYijia = Utils.findRequiredViewAsType(source, R.id.tv_yijia, "field 'tvYijia'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PosCashierSaleActivity target = this.activity;
        // Guards against unbinding twice; the first call clears activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulling each field drops the activity's references to its views, so any later access to
        // them meets null.
        target.titleBarLayout = null;
        target.tvTotal = null;
        target.tvPaid = null;
        target.xLinearLayout = null;
        target.tvNeedPay = null;
        target.tvChange = null;
        target.discountLayout = null;
        target.tvDiscount = null;
        target.tvZhekou = null;
        target.tvYijia = null;
        target.recyclerView = null;
        target.tvPay = null;
    }
}

/*
 * Binds the eleven views that PosSettingActivity declares with @BindView to its fields, and sets
 * them back to null in unbind. The one-argument constructor uses the activity's decor view as the
 * root for lookups; the two-argument one accepts any root view that holds the layout.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosSettingActivity_ViewBinding implements Unbinder {

    public PosSettingActivity target;

    @UiThread
    public PosSettingActivity_ViewBinding(PosSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosSettingActivity_ViewBinding(PosSettingActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with an exception naming the field if its id is missing from
        // the layout or the view has another type. This keeps the activity from running with a
        // null view it later dereferences.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
        target.tvMemberOn = Utils.findRequiredViewAsType(source, R.id.member_on, "field 'tvMemberOn'", TextView.class);
        target.tvMemberOff = Utils.findRequiredViewAsType(source, R.id.member_off, "field 'tvMemberOff'", TextView.class);
        target.tvSalesOn = Utils.findRequiredViewAsType(source, R.id.sales_on, "field 'tvSalesOn'", TextView.class);
        target.tvSalesOff = Utils.findRequiredViewAsType(source, R.id.sales_off, "field 'tvSalesOff'", TextView.class);
        target.tvPrintOn = Utils.findRequiredViewAsType(source, R.id.print_on, "field 'tvPrintOn'", TextView.class);
        target.tvPrintOff = Utils.findRequiredViewAsType(source, R.id.print_off, "field 'tvPrintOff'", TextView.class);
        target.tvPrintTips = Utils.findRequiredViewAsType(source, R.id.print_tips, "field 'tvPrintTips'", TextView.class);
        target.rlLy = Utils.findRequiredViewAsType(source, R.id.rl_ly, "field 'rlLy'", RelativeLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PosSettingActivity target = this.target;
        // Clearing target first makes a repeated unbind call throw "Bindings already cleared."
        // instead of silently touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All view fields are set back to null, so the activity no longer references its views
        // after unbinding.
        target.titleBarLayout = null;
        target.tvShop = null;
        target.tvMemberOn = null;
        target.tvMemberOff = null;
        target.tvSalesOn = null;
        target.tvSalesOff = null;
        target.tvPrintOn = null;
        target.tvPrintOff = null;
        target.tvPrintTips = null;
        target.rlLy = null;
        target.tvSave = null;
    }
}

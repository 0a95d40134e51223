/*
 * Binds BargainActivity's view fields to views under a root view and clears them again in unbind.
 * Section and row fields are bound as plain Views. The title bar, picture list, NewUserOnlyView,
 * SendCouponView and InviteDataView are bound with their own types. Every lookup is required, so
 * binding stops with an exception naming the first field whose view is missing or of the wrong
 * class. No listeners are set, so unbind only nulls the same twenty fields the constructor filled.
 * It may run only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;

public class BargainActivity_ViewBinding implements Unbinder {
    public BargainActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this constructor runs.
     */
    @UiThread
    public BargainActivity_ViewBinding(BargainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BargainActivity_ViewBinding(BargainActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        // Untyped required lookups, so these fields accept any View, whatever its layout class.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");

        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");

        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);

        target.llLine_kksl = Utils.findRequiredView(source, R.id.ll_line_kksl, "field 'llLine_kksl'");
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_kjdj = Utils.findRequiredView(source, R.id.ll_line_kjdj, "field 'llLine_kjdj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_kjyxq = Utils.findRequiredView(source, R.id.ll_line_kjyxq, "field 'llLine_kjyxq'");
        target.llLine_kjrs = Utils.findRequiredView(source, R.id.ll_line_kjrs, "field 'llLine_kjrs'");
        target.llLine_kkcs = Utils.findRequiredView(source, R.id.ll_line_kkcs, "field 'llLine_kkcs'");
        // A typed lookup, so the view with this id must be a NewUserOnlyView or binding fails.
        target.llLine_newuseronly2 = Utils.findRequiredViewAsType(source, R.id.ll_line_newuseronly2, "field 'llLine_newuseronly2'", NewUserOnlyView.class);
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainActivity target = this.target;
        // The target is nulled right after this check, so a second unbind throws instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.section0 = null;
        target.section1 = null;

        target.llLine_spmc = null;

        target.llLine_sptp = null;
        target.rvPicList = null;

        target.llLine_kksl = null;
        target.llLine_spyj = null;
        target.llLine_kjdj = null;
        target.llLine_twxq = null;

        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_kjyxq = null;
        target.llLine_kjrs = null;

        target.llLine_kkcs = null;
        target.llLine_newuseronly2 = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.sendCouponView = null;
        target.inviteDataView = null;
    }
}

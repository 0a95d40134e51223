/*
 * Binds the views of a GroupBuyingActivity by looking up each layout id under a root view and
 * storing the result in the matching activity field, then clears those fields again in unbind. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument one, which does all 22 lookups. The target reference is the only state: it is set
 * on construction, and unbind nulls it before clearing the fields. That makes one bind followed by
 * at most one unbind the only valid order.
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
import com.quarinex.decoration.marketing.view.GroupHeadCouponAwardView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity while the bindings are live; unbind sets it to null, so null here
     * means the bindings have already been released.
     */
    public GroupBuyingActivity target;

    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target) {
        // Using the decor view as the root lets the lookups search the whole window hierarchy, so
        // every id below must exist somewhere in the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView variants throw when an id is missing, and the quoted
        // field name is put into that error. The AsType form also casts the view, so a wrong view
        // class in the layout fails here rather than at first use.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_ptj = Utils.findRequiredView(source, R.id.ll_line_ptj, "field 'llLine_ptj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        target.llLine_zdsms = Utils.findRequiredView(source, R.id.ll_line_zdsms, "field 'llLine_zdsms'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_ptyxq = Utils.findRequiredView(source, R.id.ll_line_ptyxq, "field 'llLine_ptyxq'");
        target.llLine_ctrs = Utils.findRequiredView(source, R.id.ll_line_ctrs, "field 'llLine_ctrs'");
        target.llLine_ctmk = Utils.findRequiredView(source, R.id.ll_line_ctmk, "field 'llLine_ctmk'");
        target.llLine_tgsx = Utils.findRequiredView(source, R.id.ll_line_tgsx, "field 'llLine_tgsx'");
        target.llLine_zdcts = Utils.findRequiredView(source, R.id.ll_line_zdcts, "field 'llLine_zdcts'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.groupHeadCouponAwardView = Utils.findRequiredViewAsType(source, R.id.groupHeadCouponView, "field 'groupHeadCouponAwardView'", GroupHeadCouponAwardView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingActivity target = this.target;
        // A second unbind call fails fast with this exception instead of clearing an
        // already-released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so they are not kept
        // reachable through the activity after unbind.
        target.titleBarLayout = null;
        target.section0 = null;
        target.section1 = null;
        target.llLine_spmc = null;
        target.llLine_sptp = null;
        target.rvPicList = null;
        target.llLine_spyj = null;
        target.llLine_ptj = null;
        target.llLine_twxq = null;
        target.llLine_zdsms = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_ptyxq = null;
        target.llLine_ctrs = null;
        target.llLine_ctmk = null;
        target.llLine_tgsx = null;
        target.llLine_zdcts = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.sendCouponView = null;
        target.groupHeadCouponAwardView = null;
        target.inviteDataView = null;
    }
}

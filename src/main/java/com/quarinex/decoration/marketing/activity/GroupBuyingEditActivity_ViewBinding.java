/*
 * Binds the 11 views of GroupBuyingEditActivity, one for each of its @BindView fields, by looking
 * each id up under a root view. The one-argument form uses the window's decor view as that root.
 * unbind releases the target and then nulls every field, so the class supports one bind followed
 * by at most one unbind.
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

public class GroupBuyingEditActivity_ViewBinding implements Unbinder {
    public GroupBuyingEditActivity target;

    @UiThread
    public GroupBuyingEditActivity_ViewBinding(GroupBuyingEditActivity target) {
        // The decor view root means each id is searched across the whole window, not just a
        // content subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingEditActivity_ViewBinding(GroupBuyingEditActivity target, View source) {
        this.target = target;

        // Every lookup is a required one, so a missing id or a view of the wrong class throws
        // during construction, with the quoted field name in the message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.groupHeadCouponAwardView = Utils.findRequiredViewAsType(source, R.id.groupHeadCouponView, "field 'groupHeadCouponAwardView'", GroupHeadCouponAwardView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingEditActivity target = this.target;
        // Calling unbind twice throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no references to its bound views after
        // unbind.
        target.titleBarLayout = null;
        target.section0 = null;
        target.section1 = null;
        target.llLine_sptp = null;
        target.rvPicList = null;
        target.llLine_twxq = null;
        target.llLine_jssj = null;
        target.llLine_thsj = null;
        target.sendCouponView = null;
        target.groupHeadCouponAwardView = null;
        target.inviteDataView = null;
    }
}

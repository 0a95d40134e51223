/*
 * Binds BargainFreeEditActivity's view fields by resource id and clears them again in unbind. The
 * constructor requires the layout to be inflated already, since every lookup is required. unbind
 * nulls each field it set and may run only once, because a second call throws.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;

public class BargainFreeEditActivity_ViewBinding implements Unbinder {
    public BargainFreeEditActivity activity;

    @UiThread
    public BargainFreeEditActivity_ViewBinding(BargainFreeEditActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BargainFreeEditActivity_ViewBinding(BargainFreeEditActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has a different type.
        activity.titleBarLayout = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);

        activity.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);

        // findRequiredView checks only that the view exists and returns it as a plain View.
        activity.section0 = Utils.findRequiredView(view, R.id.ll_section0, "field 'section0'");
        activity.section1 = Utils.findRequiredView(view, R.id.ll_section1, "field 'section1'");

        activity.llLine_spmc = Utils.findRequiredView(view, R.id.ll_line_spmc, "field 'llLine_spmc'");
        activity.llLine_sptp = Utils.findRequiredView(view, R.id.ll_line_sptp, "field 'llLine_sptp'");
        activity.rvPicList = Utils.findRequiredViewAsType(view, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);


        activity.llLine_kksl = Utils.findRequiredView(view, R.id.ll_line_kksl, "field 'llLine_kksl'");
        activity.llLine_spyj = Utils.findRequiredView(view, R.id.ll_line_spyj, "field 'llLine_spyj'");
        activity.llLine_kjdj = Utils.findRequiredView(view, R.id.ll_line_kjdj, "field 'llLine_kjdj'");
        activity.llLine_kssj = Utils.findRequiredView(view, R.id.ll_line_kssj, "field 'llLine_kssj'");
        activity.llLine_jssj = Utils.findRequiredView(view, R.id.ll_line_jssj, "field 'llLine_jssj'");
        activity.llLine_kjyxq = Utils.findRequiredView(view, R.id.ll_line_kjyxq, "field 'llLine_kjyxq'");
        activity.llLine_kjrs = Utils.findRequiredView(view, R.id.ll_line_kjrs, "field 'llLine_kjrs'");
        activity.llLine_kkcs = Utils.findRequiredView(view, R.id.ll_line_kkcs, "field 'llLine_kkcs'");
        activity.llLine_newuseronly2 = Utils.findRequiredViewAsType(view, R.id.ll_line_newuseronly2, "field 'llLine_newuseronly2'", NewUserOnlyView.class);

        activity.llLine_sfsyzs = Utils.findRequiredView(view, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");


        activity.llThgz = Utils.findRequiredViewAsType(view, R.id.ll_thgz, "field 'llThgz'", LinearLayout.class);
        activity.llLine_thmd = Utils.findRequiredView(view, R.id.ll_line_thmd, "field 'llLine_thmd'");
        activity.llLine_thsj = Utils.findRequiredView(view, R.id.ll_line_thsj, "field 'llLine_thsj'");

        activity.sendCouponView = Utils.findRequiredViewAsType(view, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the activity reference first, so a repeated call fails with "Bindings already
        // cleared."; it then nulls each of the 21 fields the constructor set.
        BargainFreeEditActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.titleBarLayout = null;
        target.llContent = null;
        target.section0 = null;
        target.section1 = null;
        target.llLine_spmc = null;
        target.llLine_sptp = null;
        target.rvPicList = null;
        target.llLine_kksl = null;
        target.llLine_spyj = null;
        target.llLine_kjdj = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_kjyxq = null;
        target.llLine_kjrs = null;
        target.llLine_kkcs = null;

        target.llLine_newuseronly2 = null;
        target.llLine_sfsyzs = null;
        target.llThgz = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.sendCouponView = null;
    }
}

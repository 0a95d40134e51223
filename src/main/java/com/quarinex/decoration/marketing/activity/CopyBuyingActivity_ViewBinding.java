/*
 * Binds a copy-buying screen's views to the fields of a CopyBuyingActivity and releases them
 * again. The constructor looks up each view by id in a root view, either one it is given or the
 * activity's window decor view, and assigns it to the matching activity field. unbind undoes this
 * by nulling the same fields and its own target reference. The two calls are expected in order:
 * bind once, then unbind once.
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

public class CopyBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Points to the activity whose fields get filled in; unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    public CopyBuyingActivity target;


    @UiThread
    public CopyBuyingActivity_ViewBinding(CopyBuyingActivity target) {
        // Searches from the window's decor view, so every id below may sit anywhere in the
        // activity's full view tree, and the content must already be set when this runs or the
        // lookups fail.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CopyBuyingActivity_ViewBinding(CopyBuyingActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source; the findRequired calls throw
        // IllegalStateException naming the quoted field when the id is absent, and the AsType form
        // also checks the view against the given class.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar,"field 'titleBarLayout'", TitleBarLayout.class);
        target.section0  = Utils.findRequiredView(source,R.id.ll_section0,"field 'section0'");
        target.section1  = Utils.findRequiredView(source,R.id.ll_section1,"field 'section1'");
        target.llLine_spmc  = Utils.findRequiredView(source,R.id.ll_line_spmc,"field 'llLine_spmc'");
        target.llLine_sptp  = Utils.findRequiredView(source,R.id.ll_line_sptp,"field 'llLine_sptp'");
        target.rvPicList  = Utils.findRequiredViewAsType(source, R.id.rv_pic_list,"field 'rvPicList'", RecyclerView.class);
        target.llLine_spyj  = Utils.findRequiredView(source,R.id.ll_line_spyj,"field 'llLine_spyj'");
        target.llLine_ptj  = Utils.findRequiredView(source,R.id.ll_line_ptj,"field 'llLine_ptj'");
        target.llLine_twxq  = Utils.findRequiredView(source,R.id.ll_line_twxq,"field 'llLine_twxq'");
        target.llLine_zdsms  = Utils.findRequiredView(source,R.id.ll_line_zdsms,"field 'llLine_zdsms'");
        target.llLine_kssj  = Utils.findRequiredView(source,R.id.ll_line_kssj,"field 'llLine_kssj'");
        target.llLine_jssj  = Utils.findRequiredView(source,R.id.ll_line_jssj,"field 'llLine_jssj'");
        target.llLine_ptyxq  = Utils.findRequiredView(source,R.id.ll_line_ptyxq,"field 'llLine_ptyxq'");
        target.llLine_ctrs  = Utils.findRequiredView(source,R.id.ll_line_ctrs,"field 'llLine_ctrs'");
        target.llLine_ctmk  = Utils.findRequiredView(source,R.id.ll_line_ctmk,"field 'llLine_ctmk'");
        target.llLine_tgsx  = Utils.findRequiredView(source,R.id.ll_line_tgsx,"field 'llLine_tgsx'");
        target.llLine_zdcts  = Utils.findRequiredView(source,R.id.ll_line_zdcts,"field 'llLine_zdcts'");
        target.llLine_thmd  = Utils.findRequiredView(source,R.id.ll_line_thmd,"field 'llLine_thmd'");
        target.llLine_thsj  = Utils.findRequiredView(source,R.id.ll_line_thsj,"field 'llLine_thsj'");

        // These three are typed to the project's own view classes, so the elements with these ids
        // must be of those classes for the type check to pass.
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView,"field 'sendCouponView'", SendCouponView.class);

        target.groupHeadCouponAwardView = Utils.findRequiredViewAsType(source, R.id.groupHeadCouponView, "field 'groupHeadCouponAwardView'", GroupHeadCouponAwardView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before the field is cleared, so the nulling below still
        // reaches the activity.
        CopyBuyingActivity target = this.target;
        // A second unbind finds the reference already null and throws rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field set in the constructor so the activity stops holding these views; a
        // field added to the constructor needs a matching line here.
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

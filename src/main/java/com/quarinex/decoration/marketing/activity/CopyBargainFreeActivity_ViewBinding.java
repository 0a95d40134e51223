/*
 * Binds the views of a CopyBargainFreeActivity layout into that activity's fields, and later
 * clears them. A binding is built either from the activity alone, which searches its window decor
 * view, or from an explicit root view. The constructor looks up every field by its layout id.
 * unbind nulls the same fields so the activity no longer holds those views. It works once per
 * binding, because it drops its own reference to the activity first.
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

/**
 * Implements ButterKnife's Unbinder, so the bindings can be released through that interface
 * without knowing this class.
 */
public class CopyBargainFreeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as already
     * cleared.
     */
    public CopyBargainFreeActivity target;

    @UiThread
    public CopyBargainFreeActivity_ViewBinding(CopyBargainFreeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyBargainFreeActivity_ViewBinding(CopyBargainFreeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source, and the message names the
        // field. The typed variants also fail if the view found is not of the given class.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // Fields bound without a class are plain View references, treated as whole rows or
        // sections rather than specific widgets.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.llLine_kksl = Utils.findRequiredView(source, R.id.ll_line_kksl, "field 'llLine_kksl'");
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_kjdj = Utils.findRequiredView(source, R.id.ll_line_kjdj, "field 'llLine_kjdj'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_kjyxq = Utils.findRequiredView(source, R.id.ll_line_kjyxq, "field 'llLine_kjyxq'");
        target.llLine_kjrs = Utils.findRequiredView(source, R.id.ll_line_kjrs, "field 'llLine_kjrs'");
        target.llLine_kkcs = Utils.findRequiredView(source, R.id.ll_line_kkcs, "field 'llLine_kkcs'");
        target.llLine_newuseronly2 = Utils.findRequiredViewAsType(source, R.id.ll_line_newuseronly2, "field 'llLine_newuseronly2'", NewUserOnlyView.class);
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");
        target.llThgz = Utils.findRequiredViewAsType(source, R.id.ll_thgz, "field 'llThgz'", LinearLayout.class);
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        // The last lookup; any one of these failing stops construction, so the activity is never
        // left half bound by a returned binding.
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyBargainFreeActivity target = this.target;
        // A second call ends here with an exception rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referencing the activity even as it
        // resets it.
        this.target = null;

        // Nulls exactly the fields set in the constructor, in the same order, so a field added
        // there must also be cleared here.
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

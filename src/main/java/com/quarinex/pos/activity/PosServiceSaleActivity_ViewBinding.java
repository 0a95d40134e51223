/*
 * Binds the four views that PosServiceSaleActivity declares with @BindView to its fields, and
 * clears them again in unbind. The one-argument constructor binds against the activity's decor
 * view, and the two-argument one against any given root view.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.view.MemberInfoView;
import com.quarinex.pos.view.ToolBarView;

public class PosServiceSaleActivity_ViewBinding implements Unbinder {

    public PosServiceSaleActivity target;

    @UiThread
    public PosServiceSaleActivity_ViewBinding(PosServiceSaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosServiceSaleActivity_ViewBinding(PosServiceSaleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the layout lacks the
        // id or the view is of another type, so a layout change shows up at bind time.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.vMember = Utils.findRequiredViewAsType(source, R.id.v_member, "field 'vMember'", MemberInfoView.class);
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.v_toolbar, "field 'vToolbar'", ToolBarView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PosServiceSaleActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.tblTitle = null;
        target.vMember = null;
        target.vToolbar = null;

    }
}

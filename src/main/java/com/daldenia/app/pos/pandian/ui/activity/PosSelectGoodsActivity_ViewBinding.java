/*
 * Connects PosSelectGoodsActivity's view fields to views in its layout and disconnects them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id in the given view through Utils.findRequiredViewAsType, which fails with the
 * quoted field description when the id is missing or has the wrong type. unbind sets every field
 * and the stored target to null.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class PosSelectGoodsActivity_ViewBinding implements Unbinder {

    public PosSelectGoodsActivity target;

    @UiThread
    public PosSelectGoodsActivity_ViewBinding(PosSelectGoodsActivity target) {
        // Uses the whole window's decor view as the search root, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosSelectGoodsActivity_ViewBinding(PosSelectGoodsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosSelectGoodsActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSearch = null;
        target.etContent = null;
        target.iv_scan = null;
        target.mBBSRecyclerView = null;
    }
}

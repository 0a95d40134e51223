/*
 * Connects PosSelectLocationActivity's title bar and list fields to views in its layout and clears
 * them again. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field
 * name when an id is missing or has the wrong type. unbind sets both fields and the target to
 * null, and throws IllegalStateException when called a second time.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class PosSelectLocationActivity_ViewBinding implements Unbinder {

    public PosSelectLocationActivity target;

    @UiThread
    public PosSelectLocationActivity_ViewBinding(PosSelectLocationActivity target) {
        // Searches from the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosSelectLocationActivity_ViewBinding(PosSelectLocationActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosSelectLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mBBSRecyclerView = null;
    }
}

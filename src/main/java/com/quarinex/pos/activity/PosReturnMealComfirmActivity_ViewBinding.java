/*
 * Binds the return-meal confirm screen's views into fields of its activity. The constructor looks
 * up six views by id in a source view, which is the window's decor view by default, and assigns
 * them. unbind clears those fields. Binding must happen before the activity reads the fields, and
 * unbind may be called only once.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosReturnMealComfirmActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public PosReturnMealComfirmActivity target;

    @UiThread
    public PosReturnMealComfirmActivity_ViewBinding(PosReturnMealComfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosReturnMealComfirmActivity_ViewBinding(PosReturnMealComfirmActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws while binding,
        // so no field is left silently null.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'tvOrderNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'tvNumber'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'tvTotal'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosReturnMealComfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view assigned in the constructor is released here, so the activity keeps no
        // reference to the old view tree.
        target.titleBarLayout = null;
        target.tvOrderNumber = null;
        target.recyclerView = null;
        target.tvNumber = null;
        target.tvTotal = null;
        target.tvCommit = null;
    }
}

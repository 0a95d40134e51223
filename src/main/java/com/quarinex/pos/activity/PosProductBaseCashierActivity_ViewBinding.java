/*
 * Binds the return cashier's ensure view so its clicks reach the activity's onClick through a
 * debouncing listener. The one-argument constructor searches the window's decor view. unbind
 * removes the listener and drops both references. A second unbind throws IllegalStateException,
 * because target is already null.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

/**
 * 退货收银台pos
 */

public class PosProductBaseCashierActivity_ViewBinding implements Unbinder {
    public PosProductBaseCashierActivity target;

    public View ensureView;

    @UiThread
    public PosProductBaseCashierActivity_ViewBinding(PosProductBaseCashierActivity target) {
        // Searching from the decor view means the ensure view must already be in the activity's
        // content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosProductBaseCashierActivity_ViewBinding(final PosProductBaseCashierActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the view is absent, so a layout without it stops binding
        // instead of leaving a null listener.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PosProductBaseCashierActivity target = this.target;
        // target is cleared before the listener, so a repeated unbind throws here instead of
        // touching ensureView after it has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}

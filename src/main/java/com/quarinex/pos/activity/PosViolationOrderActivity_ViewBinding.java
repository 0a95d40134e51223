/*
 * Wires the three clickable views of PosViolationOrderActivity (reset, ensure, search) to its
 * single onClick method and detaches them again. The constructor finds each view by id under a
 * root view, keeps a reference to it, and installs a debouncing listener that forwards the click
 * to target.onClick. unbind removes those listeners and drops every reference, and it may run only
 * once.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosViolationOrderActivity_ViewBinding implements Unbinder {
    public PosViolationOrderActivity target;

    public View tvResetView;
    public View tvEnsureView;
    public View searchView;

    @UiThread
    public PosViolationOrderActivity_ViewBinding(PosViolationOrderActivity target) {
        // The default root is the window's decor view, so ids anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosViolationOrderActivity_ViewBinding(final PosViolationOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        tvResetView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire two
        // queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        tvEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosViolationOrderActivity target = this.target;
        // A second unbind call fails here because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the views are released, so a repeat call is caught by the
        // check above.
        this.target = null;

        // Removing each listener stops the views from keeping the activity reachable after
        // unbinding.
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}

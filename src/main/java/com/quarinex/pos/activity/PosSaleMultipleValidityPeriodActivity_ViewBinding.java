/*
 * Connects the multi-batch validity-period activity's submit view to its onClick. The constructor
 * finds the required view, keeps it in viewSubmit and installs a debouncing click listener. unbind
 * detaches that listener and drops both references.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosSaleMultipleValidityPeriodActivity_ViewBinding implements Unbinder {

    public PosSaleMultipleValidityPeriodActivity target;

    public View viewSubmit;

    @UiThread
    public PosSaleMultipleValidityPeriodActivity_ViewBinding(PosSaleMultipleValidityPeriodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosSaleMultipleValidityPeriodActivity_ViewBinding(final PosSaleMultipleValidityPeriodActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        viewSubmit = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap is not forwarded twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosSaleMultipleValidityPeriodActivity target = this.target;
        // target is cleared first, so a second unbind throws here instead of dereferencing the
        // already-null viewSubmit.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

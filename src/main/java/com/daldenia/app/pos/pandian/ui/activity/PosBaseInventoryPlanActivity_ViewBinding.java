/*
 * Connects taps on the time, store and state filter views of a PosBaseInventoryPlanActivity to its
 * onClick method through Butterknife debouncing listeners; unbind() detaches them once and marks
 * the binding cleared.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pandian.R;

public class PosBaseInventoryPlanActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which makes a second call throw.
     */
    public PosBaseInventoryPlanActivity target;

    public View viewTime;
    public View viewDept;
    public View viewState;

    @UiThread
    public PosBaseInventoryPlanActivity_ViewBinding(PosBaseInventoryPlanActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosBaseInventoryPlanActivity_ViewBinding(final PosBaseInventoryPlanActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup that throws if the layout has no such id; no field is assigned on the
        // activity, which finds these views itself in initView.
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        viewTime = view;
        // Rapid repeated taps are filtered before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dept, "method 'onClick'");
        viewDept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_state, "method 'onClick'");
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    
    @Override
    @CallSuper
    public void unbind() {
        PosBaseInventoryPlanActivity target = this.target;
        // Fails fast on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Only listeners are cleared, because this binding never set any of the activity's view
        // fields.
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewDept.setOnClickListener(null);
        viewDept = null;
        viewState.setOnClickListener(null);
        viewState = null;
    }
}

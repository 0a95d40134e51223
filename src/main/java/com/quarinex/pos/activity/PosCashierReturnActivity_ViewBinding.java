/*
 * Connects the pay view of PosCashierReturnActivity to its onClick method and disconnects it on
 * unbind. The listener is a debouncing one, so a second tap in quick succession is dropped.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosCashierReturnActivity_ViewBinding implements Unbinder {

    public PosCashierReturnActivity activity;

    public View payView;

    @UiThread
    public PosCashierReturnActivity_ViewBinding(PosCashierReturnActivity activity) {
        // Uses the window's decor view as the root, so the pay view is searched for in the whole
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PosCashierReturnActivity_ViewBinding(final PosCashierReturnActivity activity, View source) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PosCashierReturnActivity target = this.activity;
        // A second unbind throws, since the first call clears the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Removing the listener stops taps from reaching the activity after unbinding.
        payView.setOnClickListener(null);
        payView = null;
    }
}

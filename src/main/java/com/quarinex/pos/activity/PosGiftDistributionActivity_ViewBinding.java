/*
 * Connects PosGiftDistributionActivity to its layout: it finds the tv_yyy and submit views, stores
 * the tv_yyy view in the activity's tvYyy field and attaches debouncing click listeners that
 * forward both clicks to the activity's onClick. unbind reverses this, clearing the field, both
 * listeners and its own references.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosGiftDistributionActivity_ViewBinding implements Unbinder {

    @UiThread
    public PosGiftDistributionActivity_ViewBinding(PosGiftDistributionActivity posGiftSelectActivity) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(posGiftSelectActivity, posGiftSelectActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PosGiftDistributionActivity target = this.target;
        if (target == null) {
            // A second unbind call throws, since target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvYyy = null;
        tvYyyView.setOnClickListener(null);
        tvYyyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    @UiThread
    public PosGiftDistributionActivity_ViewBinding(PosGiftDistributionActivity posGiftSelectActivity, View view) {
        this.target = posGiftSelectActivity;
        int i = R.id.tv_yyy;
        // findRequiredView throws with this description if the id is missing from the layout, so
        // both views must exist.
        View viewE = Utils.findRequiredView(view, i, "field 'tvYyy' and method 'onClick'");
        posGiftSelectActivity.tvYyy = Utils.castView(viewE, i, "field 'tvYyy'", TextView.class);
        this.tvYyyView = viewE;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
        viewE.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                posGiftSelectActivity.onClick(view2);
            }
        });
        View viewE2 = Utils.findRequiredView(view, R.id.submit, "method 'onClick'");
        this.submitView = viewE2;
        viewE2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                posGiftSelectActivity.onClick(view2);
            }
        });
    }

    public PosGiftDistributionActivity target;
    public View submitView;
    public View tvYyyView;
}

/*
 * Wires the search button and the scan icon found in the source view to the fragment's onClick
 * through debouncing listeners. It keeps both views so that unbind can detach their listeners and
 * drop every reference.
 */
package com.quarinex.pos.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosBaseCarListFragment_ViewBinding implements Unbinder {

    public PosBaseCarListFragment target;

    public View searchView;

    public View scanView;

    @UiThread
    public PosBaseCarListFragment_ViewBinding(final PosBaseCarListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails fast because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        searchView.setOnClickListener(null);
        searchView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}

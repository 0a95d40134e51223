/*
 * Looks up the activity's five clickable views and sends each one's clicks through a debouncing
 * listener to the activity's onClick, which tells them apart by view id. unbind detaches those
 * listeners and drops the references.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pandian.R;

public class PosInventoryEntryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws IllegalStateException.
     */
    public PosInventoryEntryActivity target;

    public View scanView;
    public View continueScanView;
    public View submitView;
    public View locationView;
    public View remarkView;

    @UiThread
    public PosInventoryEntryActivity_ViewBinding(PosInventoryEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosInventoryEntryActivity_ViewBinding(final PosInventoryEntryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_scan_1, "method 'onClick'");
        scanView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not, for example, submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continu_scan, "method 'onClick'");
        continueScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cw, "method 'onClick'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remark, "method 'onClick'");
        remarkView = view;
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
        // Guards against unbinding twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released activity.
        scanView.setOnClickListener(null);
        scanView = null;
        continueScanView.setOnClickListener(null);
        continueScanView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;

    }
}

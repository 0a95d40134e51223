package com.eltalor.sample.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

/**
 * Binds and unbinds the RecyclerView of a BoldPaletteView. The one-argument constructor uses the
 * view itself as the lookup root.
 */
public class BoldPaletteView_ViewBinding implements Unbinder {
    public BoldPaletteView target;

    @UiThread
    public BoldPaletteView_ViewBinding(BoldPaletteView target) {
        this(target, target);
    }

    @UiThread
    public BoldPaletteView_ViewBinding(BoldPaletteView target, View source) {
        this.target = target;

        // The ll_color_container child is looked up as a required view of type RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoldPaletteView target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}

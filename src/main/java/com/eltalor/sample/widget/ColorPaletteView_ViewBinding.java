package com.eltalor.sample.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

/**
 * Binds and unbinds the LinearLayout field of a ColorPaletteView. The one-argument constructor
 * uses the view itself as the lookup root.
 */
public class ColorPaletteView_ViewBinding implements Unbinder {
    public ColorPaletteView target;

    @UiThread
    public ColorPaletteView_ViewBinding(ColorPaletteView target) {
        this(target, target);
    }

    @UiThread
    public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
        this.target = target;

        // The ll_color_container child is looked up as a required view of type LinearLayout and
        // stored in llColorContainer.
        target.llColorContainer = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'llColorContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorPaletteView target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llColorContainer = null;
    }
}

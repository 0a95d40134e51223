package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The rich editor's earlier colour palette: a row whose colour container (ll_color_container) its
 * ButterKnife binding fills in. FontColorPaletteView is the palette the editor shows.
 */
public class ColorPaletteView extends LinearLayout {
    public LinearLayout llColorContainer;

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

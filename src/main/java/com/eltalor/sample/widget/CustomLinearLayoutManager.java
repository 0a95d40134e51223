/*
 * Wraps LinearLayoutManager so scrolling in both directions depends on a flag. The flag starts
 * false, so lists laid out with it stay fixed until setScrollEnabled(true) is called.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = false;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both conditions must hold, so enabling the flag still leaves the cross axis
        // unscrollable, as the base orientation decides.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}

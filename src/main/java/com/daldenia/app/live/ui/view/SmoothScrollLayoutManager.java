/*
 * Makes RecyclerView smooth scrolls run at a fixed speed per pixel, using a fresh
 * LinearSmoothScroller aimed at the requested position for each call.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller s = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scale inversely with screen density: at 480 dpi each
                // pixel takes 150/480 = 0.3125 ms, so 1000 pixels take about 312 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        s.setTargetPosition(position);
        startSmoothScroll(s);
    }
}

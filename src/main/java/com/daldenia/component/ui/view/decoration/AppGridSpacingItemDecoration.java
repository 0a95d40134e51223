/*
 * Computes per-item offsets for a RecyclerView grid so that each column gets an equal share of the
 * horizontal spacing and rows are separated by vSpacing. The column is the adapter position modulo
 * spanCount. The includeEdge flag decides whether the outer left, right, top and bottom edges also
 * get spacing or only the gaps between items do.
 */
package com.daldenia.component.ui.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不等分的九宫格
 */

public class AppGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int vSpacing;
    public boolean includeEdge;

    public AppGridSpacingItemDecoration(int spanCount, int spacing, int vSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30. Each inner gap is then 10+20 or 20+10, which is 30, the same as each
            // outer edge.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row adds a top offset, and every row adds a bottom offset, so rows
            // are never separated by two vSpacings.
            if (position < spanCount) { // top edge
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10
            // and 20/0, so the outer edges stay flush and each inner gap is 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Rows after the first take their gap as a top offset, so nothing is added above the
            // first row or below the last.
            if (position >= spanCount) {
                outRect.top = vSpacing; // item top
            }
        }
    }
}

/*
 * Sets per-item offsets for a grid RecyclerView so that every column keeps the same width. Each
 * item's column is its adapter position modulo spanCount, and the horizontal spacing is split
 * between neighbouring items by column. With includeEdge, the outer left and right edges also get
 * spacing, the first row gets topOffset above it, and every row gets topOffset below it. Without
 * it, only inner gaps are added, and topOffset goes above every row after the first.
 */
package com.daldenia.app.live.ui.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item分割线
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int topOffset;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, int topOffset, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topOffset = topOffset;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each item loses 40 px and each inner gap is 30. Integer
            // division truncates when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = topOffset;
            }
            outRect.bottom = topOffset; // item bottom
        } else {
            // Same example without edges: left 0, 10, 20 and right 20, 10, 0, so each item loses
            // 20 px and each inner gap is still 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = topOffset; // item top
            }
        }
    }
}

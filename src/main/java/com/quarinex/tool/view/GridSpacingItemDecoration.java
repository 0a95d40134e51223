/*
 * Adds grid spacing around RecyclerView items, based on each item's column (position modulo
 * spanCount). Horizontal gaps are split so that every column gets equal total space. edgeSpacing
 * sets the vertical gaps.
 */
package com.quarinex.tool.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int edgeSpacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing,int edge, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edge;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column assumes every item takes one span and rows fill left to right.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30.
            // The inner gaps are each 30, and the outer edges are each 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // The first row gets top spacing, and every item gets bottom spacing.
            if (position < spanCount) { // top edge
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0. The
            // gaps between columns are 30, and the outer edges get none.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Every row after the first gets top spacing, so there is none above the first row.
            if (position >= spanCount) {
                outRect.top = edgeSpacing; // item top
            }
        }
    }
}

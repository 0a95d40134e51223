/*
 * Item decoration that spaces a grid evenly. It gives each column a share of the horizontal gap
 * based on the child's adapter position and the span count, and it adds a top offset between rows.
 */
package com.quarinex.cms4.activity.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <ul>
 *     <li>等距布局Decoration</li>
 * </ul>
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
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, the same split is mirrored: the outer sides get the full spacing and
            // neighbours still sum to the spacing; the first row gets topOffset above it and every
            // row gets topOffset below.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = topOffset;
            }
            outRect.bottom = topOffset;
        } else {
            // Without edges, for 4 spans and spacing 36, columns get left/right 0/27, 9/18, 18/9
            // and 27/0, so every inner gap is 36 and the outer edges are 0; the multiplication
            // happens before the integer division.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get topOffset above them; the first row gets none.
            if (position >= spanCount) {
                outRect.top = topOffset;
            }
        }
    }
}

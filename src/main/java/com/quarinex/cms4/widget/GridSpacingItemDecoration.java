/*
 * Sets per-item offsets so that a grid with a fixed number of columns gets equal gaps. Each
 * column's left and right shares are fractions of spacing that add up to one full spacing between
 * neighbours, while topSpacing separates rows.
 */
package com.quarinex.cms4.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;
    public int topSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            // With edges included, only the first row gets topSpacing above it, and every row gets
            // it below.
            if (position < spanCount) { // top edge
                outRect.top = topSpacing;
            }
            outRect.bottom = topSpacing; // item bottom
        } else {
            // For example, with spacing 27 and spanCount 4, columns 0 to 3 get left offsets of 0,
            // 6, 13 and 20 and right offsets of 21, 14, 7 and 0. Each inner gap is therefore 27
            // and the outer edges get none.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // Without edges, every row except the first gets topSpacing above it, so there is no
            // space above the first row or below the last.
            if (position >= spanCount) {
                outRect.top = topSpacing; // item top
            }
        }
    }

}

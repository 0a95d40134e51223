package com.quarinex.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap between the items of a list or grid: a list puts it above every item but the first; a
 * grid splits it between the cells of a row (an item spanning the row, such as a date title, gets
 * none beside it) and puts it below each cell.
 */
public class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public RecyclerSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = params.getSpanIndex();
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + params.getSpanSize()) * spacing / spanCount;
            outRect.bottom = spacing;
        } else if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}

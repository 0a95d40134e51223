/*
 * Finds the first and last visible item positions of a RecyclerView by asking its layout manager,
 * reducing staggered grids across their spans, and fetches an item's view from a ListView. The
 * first and last lookups mirror each other, falling back to 0 or to the last item index for any
 * other kind of layout manager.
 */
package scroll;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollPositions {
    public static int findLastVisiblePosition(@NonNull RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        int lastPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // Staggered grids report one last position per span, and the largest is taken, e.g.
            // spans [7, 9, 8] give 9.
            lastPosition = maxPosition(lastPositions);
        } else {
            // Any other layout manager is treated as showing through the last item, e.g. 20 items
            // give 19.
            lastPosition = layoutManager.getItemCount() - 1;
        }
        return lastPosition;
    }

    private static int maxPosition(int[] positions) {
        // Starts at Integer.MIN_VALUE so any real position replaces it; an empty array returns
        // that value.
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }

    public static View getListItemView (int position, ListView listView) {
        int firstPosition = listView.getFirstVisiblePosition();
        // Visible children are indexed from 0 at the first visible position, e.g. first = 10 with
        // 5 children covers 10 to 14, and position 12 maps to child 2.
        int lastPosition  = firstPosition + listView.getChildCount() - 1;
        // Outside that range, the adapter builds a fresh view with no view to reuse, and that view
        // is not attached to the list.
        if (position >= firstPosition && position <= lastPosition) {
            return listView.getChildAt(position - firstPosition);
        } else {
            // We can't do much if the requested view was recycled...
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    public int findFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
        int firstPosition;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            // The smallest of the per-span first positions is taken, e.g. [4, 2, 3] gives 2.
            firstPosition = minPosition(firstPositions);
        } else {
            firstPosition = 0;
        }
        return firstPosition;
    }

    private int minPosition(int[] positions) {
        // Starts at Integer.MAX_VALUE so any real position is smaller; an empty array returns that
        // value.
        int minPosition = Integer.MAX_VALUE;
        for (int position : positions) {
            minPosition = Math.min(minPosition, position);
        }
        return minPosition;
    }
}

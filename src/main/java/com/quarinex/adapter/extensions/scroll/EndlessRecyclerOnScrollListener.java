/*
 * Watches scrolling and asks the subclass for the next page once the last visible adapter position
 * is the final item and no load is pending. Each onScrolled call reads the item count, clears the
 * pending flag once the count has grown past previousTotal, then checks the last visible position.
 * Visible children are found by walking the layout manager's children and comparing their
 * decorated edges with the padded bounds from an OrientationHelper. The helper is rebuilt whenever
 * the scroll direction changes. resetPage and reset restart the counters and fire onLoadMore at
 * once.
 */
package com.quarinex.adapter.extensions.scroll;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract class which handles the logic of detecting when the user has reached the end of the list, all you have to do is override onLoadMore() and do whatever you want
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * When false, onScrolled returns before reading any counts, so no page is requested.
     */
    public boolean enabled = true;
    /**
     * Item count recorded when the last load was taken as finished; a new page is allowed only
     * after the count exceeds it.
     */
    public int previousTotal = 0;
    /**
     * Starts true, so the first scroll only records the count. From then on it blocks further
     * requests until the adapter grows.
     */
    public boolean loading = true;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public int currentPage = 0;
    /**
     * Taken lazily from the RecyclerView on the first enabled scroll. The find methods dereference
     * it, so they need onScrolled to have run first.
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Cached helper, created or replaced inside findOneVisibleChild to match the layout manager's
     * current direction.
     */
    public OrientationHelper orientationHelper;
    public boolean isVertical;

    /**
     * Adapter position of the first visible child, or NO_POSITION
     */
    public final int findFirstVisibleItemPosition(RecyclerView rv) {
        // Walks forward from child index 0, so the first child that overlaps the visible area
        // wins.
        final View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);

    }

    /**
     * Adapter position of the last visible child, or NO_POSITION
     */
    public final int findLastVisibleItemPosition(RecyclerView rv) {
        // Walks backward from the last child down to index 0, because endpos -1 is exclusive. The
        // first overlapping child met is therefore the last visible one.
        final View child = findOneVisibleChild(rv.getChildCount() - 1, -1, false, true);
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
    }

    /**
     * Walks the children from startpos towards endpos and returns the first one inside the visible area
     */
    public final View findOneVisibleChild(int startpos, int endpos, boolean completelyVisible, boolean acceptPartiallyVisible) {
        // Rebuilds the helper when none exists yet or the layout manager's vertical capability
        // differs from the cached flag.
        if (layoutManager.canScrollVertically() != isVertical || orientationHelper == null) {
            isVertical = layoutManager.canScrollVertically();
            orientationHelper = isVertical ? OrientationHelper
                    .createVerticalHelper(layoutManager)
                    : OrientationHelper.createHorizontalHelper(layoutManager);
        }
        final int start = orientationHelper.getStartAfterPadding();
        final int end = orientationHelper.getEndAfterPadding();
        // Step direction; endpos itself is never visited.
        final int next = endpos > startpos ? 1 : -1;
        View partiallyVisible = null;
        for (int i = startpos; i != endpos; i += next) {
            final View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            final int childStart = orientationHelper.getDecoratedStart(child);
            final int childEnd = orientationHelper.getDecoratedEnd(child);
            // Overlap test against the padded area. Example: with start 0 and end 1000, a child
            // spanning 950..1100 overlaps, and one spanning 1000..1200 does not.
            if (childStart < end && childEnd > start) {
                // Both find methods pass false here, so any overlapping child is returned
                // immediately.
                if (!completelyVisible) {
                    return child;
                } else if (childStart >= start && childEnd <= end) {
                    return child;
                } else if (acceptPartiallyVisible && partiallyVisible == null) {
                    partiallyVisible = child;
                }
            }
        }
        return partiallyVisible;
    }

    public abstract void onLoadMore(int currentPage);

    /**
     * @param initialPage initial page
     */
    public void resetPage(int initialPage) {

        // Zeroing the count and setting loading means the next growth of the list is taken as the
        // finished load for this page.
        previousTotal = 0;
        loading = true;
        currentPage = initialPage;
        // Requests the initial page immediately instead of waiting for a scroll.
        onLoadMore(currentPage);
    }

    public void reset() {
        resetPage(0);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!enabled) {
            return;
        }

        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = findFirstVisibleItemPosition(recyclerView);

        // Example: previousTotal 20 and a load adds 20 items, so totalItemCount 40 clears loading
        // and stores 40.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        int lastitem = findLastVisibleItemPosition(recyclerView);

        // Example: with 40 items and currentPage 1, a last visible position of 39 calls
        // onLoadMore(2). The pre-increment means the new page number is both stored and passed.
        if (!loading && lastitem == totalItemCount - 1) {
            onLoadMore(++currentPage);
            // Set after the call, so no further request fires until the item count grows again.
            loading = true;
        }
    }

    public EndlessRecyclerOnScrollListener disable() {
        this.enabled = false;
        return this;
    }

    public EndlessRecyclerOnScrollListener enable() {
        this.enabled = true;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }
}

/*
 * Turns AbsListView scroll callbacks into up and down events for subclasses, while still passing
 * each raw callback on to the added listeners. When the first visible item changes, that change
 * decides the direction at once; otherwise the first child's top must move by more than
 * scrollThreshold pixels. previousTop and lastFirstVisibleItem carry state between calls, and
 * getScrollTop returns 0 until setListView is called.
 */
package app.scroll2;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class ScrollTracker implements AbsListView.OnScrollListener, ScrollDirectionListener {

    public int previousTop;
    public int lastFirstVisibleItem;
    public int scrollThreshold;
    public AbsListView listView;

    public List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();

    public void addOnScrollListener(final AbsListView.OnScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        if (scrollListeners != null) {
            scrollListeners.clear();
        }
    }

    public final int getScrollTop() {
        if (listView == null || listView.getChildAt(0) == null) {
            return 0;
        }
        return listView.getChildAt(0).getTop();
    }

    public void removeOnScrollListener(final AbsListView.OnScrollListener listener) {
        if (scrollListeners != null) {
            scrollListeners.remove(listener);
        }
    }

    @Override
    public void onScroll(final AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListeners != null) {
            // Listeners are called in reverse order of addition, so a listener can remove itself
            // during the loop without another one being skipped.
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                scrollListeners.get(i).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
        // An empty list still forwards the callback to listeners but leaves the tracked state
        // unchanged.
        if (totalItemCount == 0) {
            return;
        }
        if (isSameFirstVisibleItem(firstVisibleItem)) {
            int currTop = getScrollTop();
            // Example: with a threshold of 10, a top moving from -20 to -35 differs by 15, so
            // onScrollDown fires. A move from -20 to -25 fires nothing, yet previousTop still
            // becomes -25, so small steps never add up.
            boolean scrollThresholdBroken = Math.abs(previousTop - currTop) > scrollThreshold;
            if (scrollThresholdBroken) {
                if (previousTop > currTop) {
                    onScrollDown();
                } else {
                    onScrollUp();
                }
            }
            previousTop = currTop;
        } else {
            // A higher first visible index is reported as down, and a lower one as up. previousTop
            // is then reset to the new first child's top.
            boolean firstVisibleItemChanged = firstVisibleItem > lastFirstVisibleItem;
            if (firstVisibleItemChanged) {
                onScrollDown();
            } else {
                onScrollUp();
            }
            previousTop = getScrollTop();
            lastFirstVisibleItem = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
        if (scrollListeners != null) {
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                scrollListeners.get(i).onScrollStateChanged(absListView, scrollState);
            }
        }
    }

    public final boolean isSameFirstVisibleItem(int firstVisibleItem) {
        return firstVisibleItem == lastFirstVisibleItem;
    }

    public void setListView(@NonNull AbsListView listView) {
        this.listView = listView;
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }


}

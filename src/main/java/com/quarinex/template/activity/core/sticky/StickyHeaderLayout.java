/*
 * Overlays pinned copies of sticky rows for a RecyclerView whose adapter is a
 * CmsStickyHeaderAdapter and whose manager is a LinearLayoutManager. On each scroll it finds the
 * row at the sticky offset and walks back to the nearest sticky position. It creates a header view
 * for that position once through the adapter, binds it, and caches it in a position-sorted map. It
 * then pushes the current header up when the next sticky row reaches it, and shows only the
 * current header. onDataChanged drops the cache, and the anchor setters forward to visible headers
 * that implement IAnchorListener.
 */
package com.quarinex.template.activity.core.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.core.auchor.IStickyAnchorListener;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 为 CmsStickyHeaderAdapter 的吸顶条目提供悬浮视图
 */
public class StickyHeaderLayout extends FrameLayout implements IStickyAnchorListener {
    /**
     * Stays null until setRecyclerView succeeds. Sorted ascending, so the first entry is the
     * lowest sticky position, which updateStickyVisibility relies on.
     */
    public Map<Integer, RecyclerView.ViewHolder> stickyHolders;

    /**
     * -1 means no sticky row lies at or above the visible position.
     */
    public int currentStickyPosition = -1;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public CmsStickyHeaderAdapter adapter;
    public int stickyOffset;

    public StickyHeaderLayout(@NonNull Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map<Integer, RecyclerView.ViewHolder> getStickyMap() {
        return stickyHolders;
    }

    public void setRecyclerView(RecyclerView rv) {
        setRecyclerView(rv, 0);
    }

    public void setRecyclerView(RecyclerView rv, int stickyOffset) {
        if (rv == null) {
            return;
        }
        // Stored even when the adapter is not sticky, but then no listener is added and
        // stickyHolders stays null.
        this.recyclerView = rv;
        if (!(rv.getAdapter() instanceof CmsStickyHeaderAdapter)) {
            return;
        }
        this.stickyOffset = stickyOffset;

        this.adapter = (CmsStickyHeaderAdapter) rv.getAdapter();
        rv.addOnScrollListener(scrollListener);
        // The cast requires a LinearLayoutManager or a subclass of it. Any other manager throws
        // ClassCastException.
        layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        stickyHolders = new TreeMap<>(new MapComparator());
    }

    @Override
    public int getCurrentStickyHeight() {
        // Returns the height of the lowest-position header that is visible and implements
        // IAnchorListener, or 0 if there is none.
        for (Map.Entry<Integer, RecyclerView.ViewHolder> next : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = next.getValue();
            if (holder.itemView.getVisibility() == View.VISIBLE && holder.itemView instanceof IAnchorListener) {
                return holder.itemView.getMeasuredHeight();
            }
        }
        return 0;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager == null || adapter == null) {
                return;
            }

            // Fallback used when no child lies under the offset line.
            int position = layoutManager.findFirstVisibleItemPosition();
            // The 0.01 probes just below the offset line, so the row whose top sits exactly on it
            // wins over the row ending there.
            View stickyItem = recyclerView.findChildViewUnder(0, stickyOffset + 0.01f);
            if (stickyItem != null) {
                position = recyclerView.getChildLayoutPosition(stickyItem);
            }

            // For example, if position is 7 and rows 2 and 5 are sticky, the result is 5.
            int findStickyPosition = findStickyPosition(position);
            // Creating and binding happen only when the sticky row changes, not on every scroll
            // frame.
            if (findStickyPosition >= 0 && currentStickyPosition != findStickyPosition) {
                currentStickyPosition = findStickyPosition;
                RecyclerView.ViewHolder holder = stickyHolders.get(currentStickyPosition);
                if (holder == null) {
                    // Created with this layout as parent and then cached, so each sticky position
                    // gets at most one view until onDataChanged.
                    holder = adapter.onCreateStickyViewHolder(StickyHeaderLayout.this, adapter.getItemViewType(currentStickyPosition));
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    ViewGroup.MarginLayoutParams mlp = null;
                    if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                        mlp = (ViewGroup.MarginLayoutParams) lp;
                    }
                    if (mlp == null) {
                        mlp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // The top margin is zeroed so vertical placement comes only from translationY.
                    mlp.topMargin = 0;
                    StickyHeaderLayout.this.addView(holder.itemView, mlp);
                }
                adapter.onBindStickyViewHolder(holder, currentStickyPosition);
                stickyHolders.put(currentStickyPosition, holder);
            }

            RecyclerView.ViewHolder holder = stickyHolders.get(currentStickyPosition);
            if (holder == null) {
                return;
            }
            // Probes just below the header's bottom. If the row there is the next sticky row and
            // its top is below the offset, the header moves up so its bottom meets that top. For
            // example, with offset 0, header height 120 and next top 80, the translation is -40.
            if (position >= currentStickyPosition && currentStickyPosition != -1) {
                float width, height;
                width = holder.itemView.getWidth() / 2;
                height = holder.itemView.getHeight() + stickyOffset + 0.01f;
                View stickyView = recyclerView.findChildViewUnder(width, height);
                if (stickyView == null) {
                    return;
                }
                int translation = stickyOffset;

                if (stickyView.getTop() > translation && isStickyView(recyclerView, stickyView)) {
                    translation = stickyView.getTop() - holder.itemView.getMeasuredHeight();
                }
                holder.itemView.setTranslationY(translation);
            }
            // Reset after the translation pass, so updateStickyVisibility hides every cached
            // header.
            if (findStickyPosition == -1) {
                currentStickyPosition = -1;
            }
            updateStickyVisibility(position, currentStickyPosition);
        }
    };

    public final boolean isStickyView(RecyclerView recyclerView, View stickyView) {
        int childPosition = recyclerView.getChildLayoutPosition(stickyView);
        return adapter.isStickyItem(childPosition);
    }

    /**
     * Linear backward scan, so the cost grows with the position.
     */
    public final int findStickyPosition(int position) {
        for (int p = position; p >= 0; p--) {
            if (adapter.isStickyItem(p)) {
                return p;
            }
        }
        return -1;
    }

    public final void updateStickyVisibility(int position, int currentStickyPosition) {
        if (stickyHolders == null || stickyHolders.size() == 0) {
            return;
        }
        // Ends as the lowest cached position, because the map iterates in ascending order.
        int curKey = -1;
        for (Map.Entry<Integer, RecyclerView.ViewHolder> next : stickyHolders.entrySet()) {
            Integer key = next.getKey();
            RecyclerView.ViewHolder holder = next.getValue();
            if (currentStickyPosition == -1) {
                holder.itemView.setVisibility(GONE);
            } else {
                if (key == currentStickyPosition) {
                    holder.itemView.setVisibility(VISIBLE);
                } else {
                    holder.itemView.setVisibility(GONE);
                }
            }
            if (curKey == -1) {
                curKey = key;
            }
        }

        RecyclerView.ViewHolder viewHolder = stickyHolders.get(curKey);
        if (viewHolder == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        // Hides the lowest header when scrolling is above it. For position 0 it also hides the
        // header when that row's own top is at 0, since the real row is then in place.
        if (position < curKey) {
            itemView.setVisibility(GONE);
        } else if (curKey == 0) {
            View view = layoutManager.findViewByPosition(position);
            if (view != null && view.getTop() == 0) {
                itemView.setVisibility(GONE);
            }
        }
    }

    /**
     * Natural ascending order of positions, matching what TreeMap would use by default.
     */
    public class MapComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs.compareTo(rhs);
        }
    }

    public void onDataChanged() {
        if (recyclerView != null) {
            // Removes the listener during the reset and re-adds it after. clear() needs
            // stickyHolders to have been created by setRecyclerView.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        stickyHolders.clear();
        currentStickyPosition = -1;
        // Removes every header view, and the next scroll recreates what it needs.
        removeAllViews();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    // IStickyAnchorListener

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setCurrentAnchor(String module) {
        // Only headers that are visible and implement IAnchorListener receive the anchor. Hidden
        // cached headers are skipped.
        for (Map.Entry<Integer, RecyclerView.ViewHolder> next : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = next.getValue();
            if (holder.itemView.getVisibility() == View.VISIBLE && holder.itemView instanceof IAnchorListener) {
                IAnchorListener anchor = (IAnchorListener) holder.itemView;
                anchor.setCurrentAnchor(module);
            }
        }
    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String cvid) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> next : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = next.getValue();
            if (holder.itemView.getVisibility() == View.VISIBLE && holder.itemView instanceof IAnchorListener) {
                IAnchorListener anchor = (IAnchorListener) holder.itemView;
                anchor.setIdCurrentAnchor(cvid);
            }
        }
    }
}

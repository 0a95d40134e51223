/*
 * Pins a copy of the nearest sticky row of a RecyclerView at the top of the list, drawing it as a
 * child of this FrameLayout. setRecyclerView must run first: it takes the list's
 * CmsStickyHeaderAdapter, casts its layout manager to LinearLayoutManager, attaches scrollListener
 * and creates the position-ordered holder map that the other methods read. On each scroll the
 * listener finds the sticky position at or above the row under the pin line. It creates or rebinds
 * that position's overlay holder and shifts it up as the next sticky row arrives, and
 * refreshStickyVisibility then decides which overlay shows. onDataChanged drops all overlays so
 * the next scroll rebuilds them.
 */
package com.quarinex.template.core.sticky;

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
 * 支持Sticky布局，这里可以根据定义是否为sticky type
 * 处理流程： 循环遍历map，找到value可见的一个view
 *
 */
public class StickyHeaderLayout extends FrameLayout implements IStickyAnchorListener {

    public CmsStickyHeaderAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Distance in pixels from the list top to the pin line; the scroll probe and each overlay's
     * top margin both use it.
     */
    public int topOffset;

    /**
     * Adapter position whose overlay is current, or -1 when no sticky row lies at or above the row
     * under the pin line.
     */
    public int stickyPosition = -1;
    /**
     * Overlay holders keyed by adapter position; the TreeMap iterates in ascending position, so
     * its first entry is the lowest sticky position met since the last onDataChanged.
     */
    public Map<Integer, RecyclerView.ViewHolder> stickyHolders;

    @Override
    public int getCurrentStickyHeight() {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = entry.getValue();

            if (holder.itemView.getVisibility() == VISIBLE) {
                View view = holder.itemView;
                if (view instanceof IAnchorListener) {
                    return view.getMeasuredHeight();
                }
            }
        }
        return 0;
    }


    /**
     * Plain ascending Integer order, the same order a TreeMap uses by default.
     */
    public class MapComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs.compareTo(rhs);
        }
    }

    /**
     * Resolves the child's layout position and asks the adapter whether that position is sticky.
     */
    public final boolean isStickyItemView(RecyclerView recyclerView, View header) {
        int pos = recyclerView.getChildLayoutPosition(header);
        return adapter.isStickyItem(pos);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (layoutManager == null || adapter == null) {
                return;
            }

            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            // The first visible item may sit mostly above the pin line; probing at x 0 and just
            // below topOffset picks the row actually at the pin, e.g. with topOffset 48 the probe
            // y is 48.01.
            View child = recyclerView.findChildViewUnder(0, topOffset + 0.01f);

            if (child != null) {
                firstVisiblePosition = recyclerView.getChildLayoutPosition(child);
            }

            int stickyPos = findStickyPositionBefore(firstVisiblePosition);


            // Only a change of sticky position binds an overlay, so scrolling inside one section
            // does no rebinding.
            if (stickyPos >= 0 && stickyPosition != stickyPos) {
                stickyPosition = stickyPos;
                //开始获取指定holder view
                RecyclerView.ViewHolder vh = stickyHolders.get(stickyPosition);
                // Each position gets a holder created and added to this layout once; later visits
                // reuse it from the map and only rebind it.
                if (vh == null) {
                    vh = adapter.onCreateStickyViewHolder(StickyHeaderLayout.this, adapter.getItemViewType(stickyPosition));
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = topOffset;
                    StickyHeaderLayout.this.addView(vh.itemView, layoutParams);
                }
                adapter.onBindStickyViewHolder(vh, stickyPosition);
                stickyHolders.put(stickyPosition, vh);
            }
            //重新定位viewholder
            RecyclerView.ViewHolder holder = stickyHolders.get(stickyPosition);
            // Reached while stickyPosition is -1 and no holder is keyed by it, e.g. before the
            // first sticky row has scrolled to the pin line.
            if (holder == null) {
                return ;
            }

            if (firstVisiblePosition >= stickyPosition && stickyPosition != -1) {
                // Probes the row just below the overlay's bottom edge; if it is the next sticky
                // row and its top is below the pin line, the overlay moves up so its bottom meets
                // that row. Example: overlay 100 px, topOffset 0, next sticky top 60 gives
                // translationY -40; in every other case it resets to 0.
                View childView = recyclerView.findChildViewUnder(holder.itemView.getWidth() / 2, holder.itemView.getHeight() + topOffset + 0.01f);
                if (childView == null) {
                    return;
                }
                int translationY = 0;
                if (childView.getTop() > topOffset) {
                    boolean isStickyItemView = isStickyItemView(recyclerView, childView);
                    if (isStickyItemView) {
                        translationY = childView.getTop() - holder.itemView.getMeasuredHeight() - topOffset;
                    }
                }
                holder.itemView.setTranslationY(translationY);
            }
            // Reset only after repositioning, so once the list is scrolled above every sticky row
            // refreshStickyVisibility receives -1 and hides all overlays.
            if (stickyPos == -1) {
                stickyPosition = -1;
            }
            refreshStickyVisibility(firstVisiblePosition, stickyPosition);
        }
    };

    /**
     * Shows only the overlay keyed by curStickyPosition and hides the others, all of them when it
     * is -1; then re-checks the lowest-position overlay against the top row.
     */
    public final void refreshStickyVisibility(int firstVisiblePosition, int curStickyPosition) {
        if (stickyHolders == null || stickyHolders.size() == 0) {
            return;
        }
        int firstkey = -1;
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyHolders.entrySet()) {
            int key = entry.getKey();
            RecyclerView.ViewHolder value = entry.getValue();

            //这里要处理一下curStickyPosition == -1 --》 sticky 不显示
            if (curStickyPosition == -1) {
                value.itemView.setVisibility(View.GONE);
            } else if (key == curStickyPosition) {
                value.itemView.setVisibility(VISIBLE);
            } else {
                value.itemView.setVisibility(View.GONE);
            }

            // The map is ascending, so the first key seen is the lowest sticky position.
            if (firstkey == -1) {
                firstkey = key;
            }
        }

        RecyclerView.ViewHolder firstsitckyVh = stickyHolders.get(firstkey);
        if (firstsitckyVh == null) {
            return ;
        }

        View view = firstsitckyVh.itemView;
        //设置第一个sticky view可见情况

        if (firstVisiblePosition < firstkey) {
            // Above the first sticky row nothing is pinned, so its overlay is hidden even if the
            // loop just showed it.
            view.setVisibility(View.GONE);
        } else if (firstkey == 0){
            // 第一个sticky位于位置0，且首个可见item顶部为0时隐藏
            View child = layoutManager.findViewByPosition(firstVisiblePosition);
            if (child != null && child.getTop() == 0) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The listener is detached while the map and child views are cleared and stickyPosition goes
     * back to -1, then reattached; stickyHolders must already exist, which needs a prior
     * setRecyclerView with a matching adapter.
     */
    public void onDataChanged() {

        // 移除监听
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        stickyHolders.clear();
        stickyPosition = -1;
        this.removeAllViews();

        if (recyclerView != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public String getCurrentAnchor() {
        // No anchor is tracked here; the result is null in every case.
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {
        // Forwards the anchor only to visible overlays whose root view implements IAnchorListener;
        // hidden overlays keep their previous anchor.
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = entry.getValue();

            if (holder.itemView.getVisibility() == VISIBLE) {
                View view = holder.itemView;
                if (view instanceof IAnchorListener) {
                    ((IAnchorListener) view).setCurrentAnchor(anchor);
                }
            }
        }
    }

    public StickyHeaderLayout(@NonNull Context context) {
        super(context);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 获取指定position及其之前最近的sticky位置
     *
     * @return 没有找到时返回-1
     */
    public final int findStickyPositionBefore(int position) {
        // Scans backward one position at a time, so cost grows with distance to the previous
        // sticky row; a negative position returns -1 at once.
        for (int i = position; i >= 0; i--) {
            if (adapter.isStickyItem(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 绑定父布局的view
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView, 0);
    }

    /**
     * The list is stored even when its adapter is not a CmsStickyHeaderAdapter, but then no
     * listener is attached and no map is made. A layout manager that is not a LinearLayoutManager
     * makes the cast throw; each matching call adds the listener and replaces the map with a new
     * empty one.
     */
    public void setRecyclerView(RecyclerView recyclerView, int topOffset) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;

        if (!(recyclerView.getAdapter() instanceof CmsStickyHeaderAdapter)) {
            // 不匹配
            return;
        }
        this.topOffset = topOffset;
        adapter = (CmsStickyHeaderAdapter) recyclerView.getAdapter();
        recyclerView.addOnScrollListener(scrollListener);
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        stickyHolders = new TreeMap<>(new MapComparator());
    }

    /**
     * Hands out the field itself, so callers see and change the live map.
     */
    public Map<Integer, RecyclerView.ViewHolder> getStickyMap() {
        return stickyHolders;
    }
}

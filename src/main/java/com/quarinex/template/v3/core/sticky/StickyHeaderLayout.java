/*
 * Pins a copy of the current section header above a RecyclerView while it scrolls. After
 * setRecyclerView installs the scroll listener, each scroll event finds the item just under the
 * top offset and walks back to the nearest sticky position. The adapter then creates or rebinds a
 * holder for that position, and the holder is pushed up when the next sticky item reaches it.
 * Visibility is then toggled so only the active header shows. Holders are cached by adapter
 * position in stickyHolders, which is created only in setRecyclerView, so the other methods that
 * read it expect that call to have succeeded.
 */
package com.quarinex.template.v3.core.sticky;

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

public class StickyHeaderLayout extends FrameLayout implements IStickyAnchorListener {
    /**
     * Cast from the list's layout manager, so the list must use a LinearLayoutManager.
     */
    public LinearLayoutManager layoutManager;
    public CmsStickyHeaderAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * Pixel distance from this layout's top where headers are pinned; it is each header's top
     * margin and the y at which the list is probed.
     */
    public int topOffset;

    /**
     * Adapter position of the header being shown, or -1 when none.
     */
    public int stickyPosition = -1;
    /**
     * One holder per sticky position reached since the last reset; the TreeMap keeps keys in
     * ascending order.
     */
    public Map<Integer, RecyclerView.ViewHolder> stickyHolders;


    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager == null || adapter == null) {
                return;
            }

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Probe 0.01 px below the offset so a child whose top sits exactly on the offset still
            // counts; if nothing is there, the value from findFirstVisibleItemPosition is kept.
            View topView = recyclerView.findChildViewUnder(0, topOffset + 0.01f);
            if (topView != null) {
                firstVisibleItemPosition = recyclerView.getChildLayoutPosition(topView);
            }

            //查找这个位置之前所有吸顶位置,获取最后一个吸顶 view
            int stickyIndex = findStickyIndex(firstVisibleItemPosition);

            // Rebinding happens only when the section changes; scrolling inside section 5 while
            // stickyPosition is already 5 skips this block.
            if (stickyIndex >= 0 && stickyPosition != stickyIndex) {
                stickyPosition = stickyIndex;
                RecyclerView.ViewHolder holder = stickyHolders.get(stickyPosition);
                if (holder == null) {
                    // Each header view is created and added once, with the top margin placing it
                    // at the offset, and is reused on later visits to that position.
                    holder = adapter.onCreateStickyViewHolder(StickyHeaderLayout.this, adapter.getItemViewType(stickyPosition));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = topOffset;
                    addView(holder.itemView, params);
                }
                //更新吸顶时显示的数据
                adapter.onBindStickyViewHolder(holder, stickyPosition);
                stickyHolders.put(stickyPosition, holder);
            }

            // Re-read even when the section did not change, because the translation must be
            // updated on every scroll.
            RecyclerView.ViewHolder holder = stickyHolders.get(stickyPosition);
            if (holder == null) {
                return;
            }
            //根据吸顶 view 下方的 item 调整吸顶 view 的位置
            if (firstVisibleItemPosition >= stickyPosition && stickyPosition != -1) {
                // Probe at the header's horizontal centre, just below its bottom edge, to find the
                // list item directly beneath the pinned header.
                View view = recyclerView.findChildViewUnder(holder.itemView.getWidth() / 2, holder.itemView.getHeight() + topOffset + 0.01f);
                if (view == null) {
                    return;
                }
                int translationY;
                // Example: with topOffset 0 and header height 100, a following sticky item whose
                // top is at 60 gives 60 - 100 - 0 = -40, so the header slides up 40 px as if
                // pushed.
                if (view.getTop() > topOffset && isStickyView(recyclerView, view)) {
                    //view 是另一个 吸顶 view,向上偏移。
                    translationY = view.getTop() - holder.itemView.getMeasuredHeight() - topOffset;
                } else {
                    translationY = 0;
                }
                holder.itemView.setTranslationY(translationY);
            }
            // Reset only after the translation step, so updateStickyVisibility then hides every
            // cached header.
            if (stickyIndex == -1) {
                stickyPosition = -1;
            }

            updateStickyVisibility(firstVisibleItemPosition, stickyPosition);
        }
    };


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
     * Returns the measured height of the first visible cached header, in ascending position order,
     * whose view implements IAnchorListener, or 0 if there is none.
     */
    @Override
    public int getCurrentStickyHeight() {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> item : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = item.getValue();
            if (holder.itemView.getVisibility() == VISIBLE && holder.itemView instanceof IAnchorListener) {
                return holder.itemView.getMeasuredHeight();
            }
        }
        return 0;
    }

    /**
     * 判断是否是 吸顶 view
     */
    public final boolean isStickyView(RecyclerView recyclerView, View view) {
        int position = recyclerView.getChildLayoutPosition(view);
        return adapter.isStickyItem(position);
    }

    /**
     * Shows only the holder for stickyPosition. The smallest cached position gets an extra rule:
     * it stays hidden until the list reaches it. When that position is 0 and the first visible
     * item's top is exactly 0, the real item shows instead of the copy.
     */
    public final void updateStickyVisibility(int firstVisibleItemPosition, int stickyPosition) {
        if (stickyHolders == null || stickyHolders.size() == 0) {
            return;
        }
        int firstStickyPosition = -1;
        for (Map.Entry<Integer, RecyclerView.ViewHolder> item : stickyHolders.entrySet()) {
            int position = item.getKey();
            RecyclerView.ViewHolder holder = item.getValue();

            if (stickyPosition == -1) {
                holder.itemView.setVisibility(GONE);
            } else if (position == stickyPosition) {
                holder.itemView.setVisibility(VISIBLE);
            } else {
                holder.itemView.setVisibility(GONE);
            }
            // Set on the first entry only; ascending TreeMap order makes it the smallest cached
            // position.
            if (firstStickyPosition == -1) {
                firstStickyPosition = position;
            }
        }

        RecyclerView.ViewHolder currentStickyHolder = stickyHolders.get(firstStickyPosition);
        if (currentStickyHolder == null) {
            return;
        }
        View view = currentStickyHolder.itemView;
        if (firstVisibleItemPosition < firstStickyPosition) {
            view.setVisibility(GONE);
        } else if (firstStickyPosition == 0) {
            View firstItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstItemView != null && firstItemView.getTop() == 0) {
                view.setVisibility(GONE);
            }
        }
    }

    //重置状态
    public void onDataChanged() {
        // The listener is detached during the reset and re-attached afterwards. Dropping the
        // cached holders and header views makes the next scroll rebuild headers from the new data.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        stickyHolders.clear();
        stickyPosition = -1;
        removeAllViews();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void setCurrentAnchor(String anchorId) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> item : stickyHolders.entrySet()) {
            RecyclerView.ViewHolder holder = item.getValue();
            if (holder.itemView.getVisibility() == VISIBLE && holder.itemView instanceof IAnchorListener) {
                ((IAnchorListener) holder.itemView).setCurrentAnchor(anchorId);

            }
        }
    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView, 0);
    }

    /**
     * recyclerView is stored before the adapter check, but the listener, layoutManager and map are
     * set only when the adapter is a CmsStickyHeaderAdapter.
     */
    public void setRecyclerView(RecyclerView recyclerView, int topOffset) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        if (!(recyclerView.getAdapter() instanceof CmsStickyHeaderAdapter)) {
            return;
        }
        this.topOffset = topOffset;
        adapter = (CmsStickyHeaderAdapter) recyclerView.getAdapter();
        //监听滚动重新绘制粘性 itemView
        recyclerView.addOnScrollListener(scrollListener);

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        stickyHolders = new TreeMap<>(new MapComparator());

    }

    /**
     * Walks back from the given position to 0. With sticky items at 0 and 5, position 8 gives 5. A
     * negative position skips the loop and gives -1.
     */
    public final int findStickyIndex(int firstVisibleItemPosition) {
        for (int position = firstVisibleItemPosition; position >= 0; position--) {
            if (adapter.isStickyItem(position)) {
                return position;
            }
        }
        return -1;
    }


    /**
     * 获取吸顶位置与对应 ViewHolder 的映射
     *
     * @see StickyHeaderLayout#scrollListener
     */
    public Map<Integer, RecyclerView.ViewHolder> getStickyMap() {
        // Returns the live map, so changes made through it affect this layout.
        return stickyHolders;
    }

    /**
     * Orders keys by Integer's natural ascending order; the private constructor limits creation to
     * the enclosing class.
     */
    public static class MapComparator implements Comparator<Integer> {

        private MapComparator() {
        }

        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    }
}

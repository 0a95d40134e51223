/*
 * Keeps a map from anchor names to adapter positions and scrolls the list to an anchor when it is
 * clicked. While the list scrolls, it reports the anchor of the view sitting just below a
 * reference line. That line is the constructor offset plus the current sticky-header height, and
 * it is used both for click scrolling and for scroll tracking. The layout manager is captured once
 * in the constructor, so the RecyclerView must already have one set.
 */
package com.quarinex.template.v3.core.auchor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.core.auchor.IStickyAnchorListener;

/**
 * 锚点管理
 */
public class AnchorManager extends RecyclerView.OnScrollListener {

    public RecyclerView recyclerView;
    /**
     * Maps anchor name to adapter position. It is null until setAnchors is called, and clicks do
     * nothing while it is null.
     */
    public HashMap<String, Integer> anchorPositions;
    public RecyclerView.LayoutManager layoutManager;
    public IAnchorListener anchorListener;
    public int offset;

    public AnchorManager(RecyclerView recyclerView, int offset) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        // Captured only once, so a layout manager set on the RecyclerView later is not seen here.
        this.layoutManager = this.recyclerView.getLayoutManager();
        this.offset = offset;
    }

    public void setAnchorListener(IAnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }


    /**
     * 锚点点击后回调
     */
    public void onAnchorClick(String anchor) {
        if (recyclerView == null || anchorPositions == null || TextUtils.isEmpty(anchor)) {
            return;
        }
        final Integer position = anchorPositions.get(anchor);
        if (position == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // With a zero offset, a LinearLayoutManager puts the item's top at the list's top edge.
        // Other managers only scroll the item into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            layoutManager.scrollToPosition(position);
        }
        int stickyHeight = 0;
        if (anchorListener instanceof IStickyAnchorListener) {
            stickyHeight = ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
        }
        // Example: offset 100 and sticky height 60 give a scrollOffset of 160.
        final int scrollOffset = offset + stickyHeight;

        //稍微滚动一下,以便完整展示锚点view
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 10 ms, the content moves down by scrollOffset - 1. With 160, the item's
                // top moves from 0 to 159, one pixel above the reference line, so the onScrolled
                // probe finds this item.
                recyclerView.scrollBy(0, -scrollOffset + 1);
            }
        }, 10);
    }

    public void setAnchors(HashMap<String, Integer> anchorPositions) {
        this.anchorPositions = anchorPositions;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (this.layoutManager instanceof LinearLayoutManager) {
            int stickyHeight = 0;
            if (anchorListener instanceof IStickyAnchorListener) {
                stickyHeight = ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
            }
            // Probes a point just below the reference line. With offset 100 and no sticky header,
            // the probe is at y = 100.01.
            float realY = stickyHeight + offset + 0.01f;
            View anchorView = rv.findChildViewUnder(0, realY);
            if (anchorView == null) {
                return;
            }
            String currentAnchor = null;
            // Only child views that implement IAnchorListener carry an anchor. For any other view,
            // nothing is reported.
            if (anchorView instanceof IAnchorListener) {
                currentAnchor = ((IAnchorListener) anchorView).getCurrentAnchor();
            }
            if (TextUtils.isEmpty(currentAnchor)) {
                return;
            }
            ((IAnchorListener) anchorView).setCurrentAnchor(currentAnchor);
            if (anchorListener != null) {
                anchorListener.setCurrentAnchor(currentAnchor);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

}

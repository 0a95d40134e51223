/*
 * Links module anchors to scrolling in a RecyclerView. It registers itself as a scroll listener.
 * On each scroll it probes the child just below the sticky header plus offset, then copies that
 * child's anchor and ID anchor to both the child and the anchor listener. onAnchorClick maps a key
 * to a position through the normal map and then the ID map, jumps there, and pulls the content
 * down by the sticky height plus offset so the module lands just under the header.
 */
package com.quarinex.template.activity.core.auchor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class AnchorManager extends RecyclerView.OnScrollListener {

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public IAnchorListener anchorListener;
    /**
     * Pixels to leave between the sticky header and the top of an anchored module.
     */
    public int offset;
    public HashMap<String, Integer> anchors;//普通锚点
    public HashMap<String, Integer> idAnchors;//id锚点

    public AnchorManager(RecyclerView recyclerView, int offset) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        // The layout manager is read only once, here, so it must already be set on the recycler.
        this.layoutManager = this.recyclerView.getLayoutManager();
        this.offset = offset;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Anchor tracking runs only for linear layouts.
        if (layoutManager instanceof LinearLayoutManager) {
            //同步当前触顶模块的锚点
            int stickHeight = anchorListener instanceof IStickyAnchorListener ? ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight() : 0;
            // The probe point sits 0.01 px below the sticky height plus offset. For example, 120 +
            // 30 gives y = 150.01, so it hits the first module that is not covered.
            View child = recyclerView.findChildViewUnder(0, stickHeight + offset + 0.01f);
            if (child == null) {
                return;
            }
            //当前触顶部的模块的锚点
            String anchor = null;
            //当前触顶部的模块的ID锚点
            String idAnchor = null;
            if (child instanceof IAnchorListener) {
                anchor = ((IAnchorListener) child).getCurrentAnchor();
                idAnchor = ((IAnchorListener) child).getIdCurrentAnchor();
            }
            // A non-empty anchor can only come from a child that is an IAnchorListener, so the
            // cast below holds.
            if (!TextUtils.isEmpty(anchor)) {
                ((IAnchorListener) child).setCurrentAnchor(anchor);
                if (anchorListener != null) {
                    anchorListener.setCurrentAnchor(anchor);
                }
            }
            if (!TextUtils.isEmpty(idAnchor)) {
                ((IAnchorListener) child).setIdCurrentAnchor(idAnchor);
                if (anchorListener != null) {
                    anchorListener.setIdCurrentAnchor(idAnchor);
                }
            }
        }
    }

    public void setAnchors(HashMap<String, Integer> anchors) {
        this.anchors = anchors;
    }

    public void setIdAnchors(HashMap<String, Integer> idAnchors) {
        this.idAnchors = idAnchors;
    }

    public void setAnchorListener(IAnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }


    /**
     * 根据指定tag（普通锚点、ID锚点），定位到指定锚点
     */
    public void onAnchorClick(String tag) {
        if (recyclerView == null) {
            return;
        }
        Integer position = findAnchorPosition(tag);
        if (position == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // A linear layout puts the item's top at the very top of the list; other layout managers
        // only make the item visible.
        if (layoutManager instanceof LinearLayoutManager) {
            //先定位到指定模块的顶部
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            layoutManager.scrollToPosition(position);
        }
        //再扣除吸顶高度和偏移量
        int stickHeight = anchorListener instanceof IStickyAnchorListener ? ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight() : 0;
        final int scrollOffset = stickHeight + offset;
        // Delayed by 10 ms so the jump above is laid out before this correction. With a sticky
        // height of 120 and an offset of 30, it scrolls by -149 and leaves the top at 149. That is
        // just above the 150.01 probe in onScrolled, so this module becomes current.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollBy(0, -scrollOffset + 1);
            }
        }, 10);

    }


    /**
     * Null, empty or unknown keys give null. A key present in both maps resolves to its normal
     * anchor.
     */
    public final Integer findAnchorPosition(String anchor) {
        if (TextUtils.isEmpty(anchor)) {
            return null;
        }
        Integer position = anchors == null ? null : anchors.get(anchor);
        //先查普通锚点，再查id锚点
        if (position == null) {
            position = idAnchors == null ? null : idAnchors.get(anchor);
        }
        return position;
    }

}

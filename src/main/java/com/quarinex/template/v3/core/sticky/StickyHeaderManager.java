/*
 * Creates a StickyHeaderLayout for the list described by a CmsAdapterDelegate. On attach, and only
 * when the adapter reports a sticky item, a full-size layout is added once to the delegate's float
 * container. It is then bound to the delegate's RecyclerView with its header offset. Anchor
 * lookups and data-change resets are passed on to that layout.
 */
package com.quarinex.template.v3.core.sticky;

import android.view.ViewGroup;

import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.activity.core.auchor.IAnchorListener;

public class StickyHeaderManager {
    public StickyHeaderLayout stickyLayout;
    public final CmsAdapterDelegate delegate;


    public StickyHeaderManager(CmsAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public final void addStickyLayout() {
        if (this.stickyLayout == null && delegate.adapter.isHasStickyItem()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.stickyLayout = new StickyHeaderLayout(delegate.context);
            // The layout is added to the container before it is bound to the list.
            delegate.floatContainer.addView(stickyLayout, lp);
            this.stickyLayout.setRecyclerView(delegate.recyclerView, delegate.headerOffset);
        }
    }

    public IAnchorListener getAnchorListener() {
        // Null when no sticky layout has been created.
        return this.stickyLayout;
    }

    public void onAttachedToRecyclerView() {
        addStickyLayout();
    }

    public void setDataChanged() {
        // Expects addStickyLayout to have created the layout first.
        this.stickyLayout.onDataChanged();
    }
}

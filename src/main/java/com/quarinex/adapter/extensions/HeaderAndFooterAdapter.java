/*
 * Wraps another adapter so that header views come before its items and footer views after them,
 * all in one list. Positions run headers, then wrapped items, then footers. getItemViewType,
 * onCreateViewHolder and onBindViewHolder subtract the header count to reach wrapped positions.
 * Header and footer views are kept in two SparseArrayCompat maps keyed by their view type. An
 * observer on the wrapped adapter re-announces its changes shifted by the header count. Grid and
 * staggered layouts give headers and footers a full row.
 */
package com.quarinex.adapter.extensions;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * 为 RecyclerView 添加 Header 和 Footer。
 *
 */
public class HeaderAndFooterAdapter extends AbstractWrapperAdapter {

    /**
     * A header's view type is headerBaseId at the time it was added, which then moves on by one,
     * and footers use footerBaseId the same way, so no type is given twice. The third header gets
     * 12347, and one added after a removal 12348. Wrapped view types must avoid these values.
     */
    public int headerBaseId = 12345;
    public int footerBaseId = 67890;

    /**
     * Keyed by view type, in ascending key order, which is also their display order, since
     * keyAt(position) picks the view.
     */
    public SparseArrayCompat<View> headerViews;
    public SparseArrayCompat<View> footerViews;
    /**
     * Translates change notifications from the wrapped adapter into this adapter's positions.
     */
    public RecyclerView.AdapterDataObserver dataObserver;

    public HeaderAndFooterAdapter(RecyclerView.Adapter adapter) {
        super(adapter);

        dataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                // With 2 headers, a change at wrapped positions 3..4 is announced at 5..6.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                int headerCount = getHeadersCount();
                // Reports one moved position pair, shifted by the header count, as a single-item
                // move.
                notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }
        };

        adapter.registerAdapterDataObserver(dataObserver);

        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public void addHeaderView(View v) {
        // A view that already has a parent is logged and ignored, because RecyclerView cannot
        // attach a view owned elsewhere.
        if (v.getParent() != null && v.getParent() != this) {
            Log.w("HeaderAndFooterAdapter", "The specified child already has a parent. You must call removeView() on the child's parent first.");
            return;
        }
        headerViews.put(headerBaseId++, v);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOfValue(view);
        if (index >= 0) {
            headerViews.removeAt(index);
        }
        // Notifies even when the view was not a header, which costs only a full redraw.
        notifyDataSetChanged();
    }

    public void removeHeaderAt(int index) {
        if (index < 0 || index > headerViews.size() - 1) {
            return;
        }
        // The index is a display position among headers, not a view type. keyAt turns it into the
        // stored key.
        headerViews.remove(headerViews.keyAt(index));
        notifyDataSetChanged();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    public void addFooterView(View v) {
        if (v.getParent() != null && v.getParent() != this) {
            Log.w("HeaderAndFooterAdapter", "The specified child already has a parent. You must call removeView() on the child's parent first.");
            return;
        }
        footerViews.put(footerBaseId++, v);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOfValue(view);
        if (index >= 0) {
            footerViews.removeAt(index);
        }
        notifyDataSetChanged();
    }

    public void removeFooterAt(int index) {
        if (index < 0 || index > footerViews.size() - 1) {
            return;
        }
        footerViews.remove(footerViews.keyAt(index));
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Headers and footers span the whole row, and wrapped items take one span. Example:
            // span count 3, 2 headers, 5 items. Position 1 is a header and gets 3. Position 4 is
            // wrapped item 2 and gets 1. Position 7 is past the items and gets 3.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headerCount = getHeadersCount();
                    if (position < headerCount) {
                        return gridManager.getSpanCount();
                    }

                    if (wrappedAdapter != null) {
                        int adjPosition = position - headerCount;
                        int adapterCount = wrappedAdapter.getItemCount();
                        if (adjPosition < adapterCount) {
                            return 1;
                        }
                    }

                    return gridManager.getSpanCount();
                }
            });
        }
    }

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The layout params are the StaggeredGridLayoutManager kind only when the list uses that
     * manager.
     */
    public final boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    public final void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only header and footer holders are widened, so wrapped items keep their normal column.
        if (holder instanceof HeaderFooterViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredItem(holder)) {
            setFullSpan(holder);
        }
    }

    /**
     * Example with 2 headers, 5 wrapped items and 1 footer. Position 1 returns the second header
     * key. Position 4 returns the wrapped type for item 2. Position 7 becomes 5 after the shift,
     * is not below 5, and so returns footer key 0.
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeadersCount();
        if (position < headerCount) {
            return headerViews.keyAt(position);
        }
        position -= headerCount;
        int adapterCount = 0;
        if (wrappedAdapter != null) {
            adapterCount = wrappedAdapter.getItemCount();
            if (position < adapterCount) {
                return wrappedAdapter.getItemViewType(position);
            }
        }
        return footerViews.keyAt(position - adapterCount);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // super.getItemCount() is the wrapped adapter's count, so the total is headers plus items
        // plus footers.
        return super.getItemCount() + getHeadersCount() + getFootersCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer view types are their map keys, so a hit returns a holder around that
        // exact stored view. Any other type goes to the wrapped adapter.
        View headerView = headerViews.get(viewType);
        if (headerView != null) {
            return new HeaderFooterViewHolder(headerView);
        }

        View footerView = footerViews.get(viewType);
        if (footerView != null) {
            return new HeaderFooterViewHolder(footerView);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        int headerCount = getHeadersCount();
        // Header views are shown as they were added and are never bound.
        if (position < headerCount) {
            return;
        }
        position -= headerCount;

        // Positions past the wrapped items are footers, which are likewise left unbound.
        if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routes the two-argument bind through the payload version with an empty list, so the
        // position shift lives in one place.
        onBindViewHolder(holder, position, Collections.EMPTY_LIST);
    }
}

/*
 * Adds listener wiring, filtering and per-item lifecycle hooks to the list adapter. View holders
 * come from the ViewHolderFactory methods createHolder and wrapHolder. View types come from
 * resolveViewType. On each bind the item view is tagged with this adapter, and click and
 * long-click handlers are set or cleared. RecyclerView's attach, detach, recycle and
 * failed-recycle callbacks are all forwarded to itemStates, which by default is a
 * DefaultItemLifecycle. Stable ids are switched on, with the position used as the id.
 */
package com.quarinex.adapter.adapters;

import app.filter.ListAdapterFilter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.fastadapter.DefaultItemLifecycle;
import app.fastadapter.ItemClickListener;
import app.fastadapter.ItemLifecycle;
import app.fastadapter.ItemLongClickListener;
import app.fastadapter.ViewHolderFactory;

import com.quarinex.component.R;

import java.util.List;

public abstract class AbsFastAdapter<Model> extends AbsAdapter<Model> implements ViewHolderFactory {

    // event listeners

    public ItemClickListener<Model> clickListener;

    public ItemLongClickListener<Model> longClickListener;

    // filter

    public ListAdapterFilter<Model> itemFilter;

    /**
     * Receives bind, attach, detach and unbind events for every holder, plus the failed-recycle
     * check. Replace it to track per-item state.
     */
    public ItemLifecycle itemStates = new DefaultItemLifecycle<Model>();

    public AbsFastAdapter(List<Model> dataList) {
        super(dataList);
        // Must run in the constructor, before any observer is registered, because
        // RecyclerView.Adapter rejects changing this flag afterwards.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Marks which adapter bound this view, which matters when several adapters share one
        // RecyclerView.
        holder.itemView.setTag(R.id.fastadapter_item_adapter, this);

        if (clickListener != null) {
            View.OnClickListener clickHandler = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose item was removed, or whose layout is still pending, reports
                    // NO_POSITION, and its click is then dropped. The item and position passed on
                    // are the ones captured at bind time.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(holder.itemView, AbsFastAdapter.this, getItem(position), position);
                    }
                }
            };
            holder.itemView.setOnClickListener(clickHandler);
        } else {
            // Clearing the listener here stops a recycled view from keeping a handler set during
            // an earlier bind.
            holder.itemView.setOnClickListener(null);
        }

        if (longClickListener != null) {
            View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, leaving the long click unconsumed, when the holder has no
                    // adapter position or when the listener does not consume it.
                    return holder.getAdapterPosition() != RecyclerView.NO_POSITION
                            && longClickListener.onItemLongClick(holder.itemView, AbsFastAdapter.this, getItem(position), position);
                }
            };
            holder.itemView.setOnLongClickListener(longClickHandler);
        } else {
            holder.itemView.setOnLongClickListener(null);
        }

        // Lifecycle binding is skipped for holders that have no valid adapter position yet.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemStates.bindItem(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = createHolder(parent, viewType);
        // Tags the view at creation as well as at bind, so the tag is present even before the
        // first bind. The tag is set before wrapHolder, which may return a different holder.
        viewHolder.itemView.setTag(R.id.fastadapter_item_adapter, this);
        viewHolder = wrapHolder(viewHolder);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder wrapHolder(RecyclerView.ViewHolder viewHolder) {
        // Identity by default. Subclasses may return a decorating holder.
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        itemStates.attachItem(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        itemStates.detachItem(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        itemStates.unbindItem(holder, holder.getAdapterPosition());
    }

    /**
     * Sets the filter of the adapter that is used when a CharSequence constraint is supplied to the filter() method.
     */
    public AbsFastAdapter<Model> setItemFilter(ListAdapterFilter<Model> itemFilter) {
        this.itemFilter = itemFilter;
        return this;
    }

    /**
     * @return the filter used for the filter() call, or null if none was set
     */
    public ListAdapterFilter<Model> getItemFilter() {
        return itemFilter;
    }

    /**
     * A no-op when no filter has been set.
     */
    public void filter(@Nullable CharSequence constraint) {
        if (itemFilter != null) {
            itemFilter.filter(constraint);
        }
    }


    public AbsFastAdapter<Model> setClickListener(ItemClickListener<Model> onItemClickListener) {
        this.clickListener = onItemClickListener;
        return this;
    }

    /**
     * Static accessors that read the listener fields of any adapter instance. They return null if
     * no listener is set.
     */
    public static ItemClickListener getClickListener(AbsFastAdapter adapter) {
        return adapter.clickListener;
    }

    public AbsFastAdapter<Model> setLongClickListener(ItemLongClickListener<Model> onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
        return this;
    }

    public static ItemLongClickListener getLongClickListener(AbsFastAdapter adapter) {
        return adapter.longClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id. An item moved to another index therefore gets a
        // new id.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Returning true tells RecyclerView to recycle the holder despite transient state. That
        // happens here when itemStates reports the item as attached, or when the default answer
        // allows it.
        return itemStates.checkItemAttached(holder, holder.getAdapterPosition()) || super.onFailedToRecycleView(holder);
    }
}

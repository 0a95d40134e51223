/*
 * Forwards every RecyclerView.Adapter callback to one wrapped adapter, so subclasses can override
 * only the calls whose positions, counts or types they change. Lifecycle callbacks run on this
 * adapter's base class and on the wrapped one. Data observers are registered on both, so change
 * notifications raised by the wrapped adapter also reach the RecyclerView directly.
 */
package com.quarinex.adapter.extensions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter that forwards its calls to a wrapped adapter.
 */
public class AbstractWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter that actually supplies items. It is not null-checked in this class.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public AbstractWrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        wrappedAdapter = adapter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Unlike the other lifecycle callbacks, the wrapped adapter runs first here and the base
        // class last.
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering the same observer on the wrapped adapter lets its own notify calls reach
        // whoever observes this wrapper, with its unshifted positions.
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        wrappedAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    public int getRealItemCount() {
        // Always the wrapped adapter's own count. Subclasses that change getItemCount can still
        // use this to get the raw number of items.
        return wrappedAdapter.getItemCount();
    }

    public RecyclerView.Adapter getWrapperAdapter() {
        return wrappedAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Set on the wrapped adapter and on this adapter's own flag.
        wrappedAdapter.setHasStableIds(hasStableIds);
        // Both flags must be set before any observer is registered, because RecyclerView.Adapter
        // throws if this changes while observed.
        super.setHasStableIds(hasStableIds);
    }
}

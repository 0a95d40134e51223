/*
 * ItemTouchHelper callback that supports only drag-to-reorder. Per-item rules and the actual move
 * are left to an ItemTouchAdapter. Grids can drag in four directions and linear lists only
 * vertically, and a drag is allowed only between items the adapter marks draggable. When a drag
 * ends, the adapter is told to rebind everything.
 */
package com.quarinex.decoration.marketing.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemCallback extends ItemTouchHelper.Callback {

    /**
     * May be null; then no holder is movable, and onMove and clearView leave the list alone.
     */
    public ItemTouchAdapter adapter;

    public DefaultItemCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Never reached, because getMovementFlags grants no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * A long press starts nothing, so a drag has to begin with a call to startDrag on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public final boolean isHolderMovable(RecyclerView.ViewHolder viewHolder) {
        return adapter != null && adapter.isDraggable(viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the drop, every row is rebound from the adapter's data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first;
        // otherwise grids would be limited to vertical drags. Any other layout manager gets no
        // drag directions.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //四个方向的拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            //垂直方向拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both the dragged item and the one under it must be draggable; returning false leaves the
        // order unchanged.
        if (!isHolderMovable(viewHolder) || !isHolderMovable(target)) {
            return false;
        }
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        if (adapter != null) {
            adapter.onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Only the dragged holder is checked here; the target is checked in onMove.
        return isHolderMovable(current);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    public interface ItemTouchAdapter {

        void onItemMove(int fromPosition, int toPosition);

        void notifyDataSetChanged();

        boolean isDraggable(RecyclerView.ViewHolder viewHolder);
    }
}

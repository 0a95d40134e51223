/*
 * Sets up ItemTouchHelper for drag-only reordering. An item moves only when both the dragged and
 * the target ViewHolder implement the DraggableItem marker, and swiping is off for every layout.
 * Long-press drag is disabled, so a drag starts only when the caller starts it on the helper. Each
 * accepted move goes to ItemMoveListener.moveItem with adapter positions. A drag start vibrates
 * the device for 70 ms through the listener's Context, and releasing the dragged view refreshes
 * the whole list through the listener.
 */
package com.daldenia.app.live.ui.view.touchhelper;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.Callback for recyclerview
 */

public class LKLiveItemTouchHelperCallback extends ItemTouchHelper.Callback {
    //RecyclerView中Item的拖拽，我们用到的是ItemTouchHelper.Callback这个类

    public ItemMoveListener listener;

    /**
     * The listener may be null; each use checks it, so without one a drag still animates but no
     * data is moved or refreshed.
     */
    public LKLiveItemTouchHelperCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    // 只有可拖拽的 Item 之间允许放置
    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
            @NonNull RecyclerView.ViewHolder target) {
        // Only the dragged holder is checked here; onMove also rejects targets that are not
        // DraggableItem.
        if (current instanceof DraggableItem) {
            return super.canDropOver(recyclerView, current, target);
        }
        return false;
    }

    // 不允许长按触发拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    // 不处理侧滑
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    // 这个方法主要是设置拖拽动作标志,标志位分上下左右四个
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first, or
        // grids would get vertical-only dragging.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // Any other layout manager, such as a staggered grid, gets no drag or swipe
            // directions.
            final int dragFlags = 0;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        if (srcViewHolder instanceof DraggableItem && targetViewHolder instanceof DraggableItem) {
            int fromPosition = srcViewHolder.getAdapterPosition();
            int toPosition = targetViewHolder.getAdapterPosition();
            if (listener != null) {
                listener.moveItem(fromPosition, toPosition);
            }
            // Returning true tells ItemTouchHelper that the item moved, even when no listener is
            // set.
            return true;
        }
        return false;
    }

    // 拖动结束后统一刷新列表
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The list is refreshed once after the drag ends rather than after each move.
        if (listener != null) {
            listener.notifyDataSetChanged();
        }
    }

    /**
     * 当用户选择“Item”时
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when returning to idle, and null fails this check
        // too, so the base method runs only for draggable holders being selected.
        if (!(viewHolder instanceof DraggableItem)) {
            return;
        }

        // Since swipe flags are always 0, a non-idle state here means a drag has started.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//拖动
            if (listener != null && listener.getContext() != null) {
                Vibrator vib = (Vibrator) listener.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Callbacks the owner supplies: moveItem for each accepted swap, getContext for the vibrator
     * service, and notifyDataSetChanged after a drag.
     */
    public interface ItemMoveListener {
        void moveItem(int from, int to);

        Context getContext();

        void notifyDataSetChanged();
    }

    /**
     * Marker interface; a ViewHolder implements it to be draggable and to accept drops.
     */
    public interface DraggableItem {
    }
}

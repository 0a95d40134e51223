/*
 * Configures ItemTouchHelper for drag-only reordering in a RecyclerView. Only holders marking
 * DraggableViewHolder can be moved or dropped over. Each swap is reported to a DragListener as
 * adapter positions, and the listener is told to refresh when the drag ends. The layout manager
 * decides the allowed drag directions, and swiping is disabled.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemCallback extends ItemTouchHelper.Callback {

    public DragListener listener;

    public DefaultItemCallback(DragListener listener){
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only when the attached ItemTouchHelper's
        // startDrag is called.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Only a draggable source may be dropped. The base check then decides for the target.
        if (current instanceof  DraggableViewHolder) {
            return super.canDropOver(recyclerView, current, target);
        }
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // After the base class resets the dragged view, the listener refreshes the whole list.
        super.clearView(recyclerView, viewHolder);

        if (listener != null) {  //拖动结束回调
            listener.notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // GridLayoutManager is tested first because it extends LinearLayoutManager. Grids may drag
        // in four directions, linear lists only up and down, and other layout managers not at all.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = 0;
        }

        // Swipe flags are zero, so onSwiped is never triggered.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move to or from a non-draggable holder is refused. Otherwise, the positions are
        // reported and true tells ItemTouchHelper that the move happened, so the listener must
        // reorder its data to match.
        if (!(source instanceof DraggableViewHolder) || !(target instanceof DraggableViewHolder)) {
            return false;
        }
        final int sourcePos = source.getAdapterPosition();
        final int targetPos = target.getAdapterPosition();
        if (listener != null) {  //拖动交换回调
            listener.onItemMoved(sourcePos, targetPos);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Non-draggable holders return early, so the base selection handling is skipped for them.
        if (!(viewHolder instanceof DraggableViewHolder)) {
            return;
        }
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE ) {
            if (listener!= null && listener.getContext()!= null){
                Vibrator vibrator = (Vibrator) listener.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //定义拖拽接口
    public interface DragListener {
        /**
         * 数据交换回调
         * @param from
         * @param to
         */
        void onItemMoved(int from, int to);

        /**
         * item被拖动后的刷新
         */
        void notifyDataSetChanged();

        Context getContext();
    }

    public interface DraggableViewHolder {
    }
}

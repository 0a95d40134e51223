package ui.recycler.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper Callback
 */

public interface RecyclerEventListener {

    /**
     * @param fromPosition 开始位置
     * @param toPosition 结束位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 手指按压开始拖拽的监听
     *
     * @param viewHolder
     */
    void onStartDrag(@NonNull RecyclerView.ViewHolder viewHolder);


}

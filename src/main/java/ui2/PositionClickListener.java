/*
 * Binds a list position to a click: each click passes the stored position and the clicked view to
 * the callback.
 */
package ui2;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback must not be null. The position is fixed when the listener is built, so
        // after the item moves it still reports its old position.
        callback.onItemClick(position, v);
    }

    /**
     * 带位置的点击回调
     */
    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }

}

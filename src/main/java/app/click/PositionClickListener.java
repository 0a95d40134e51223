/*
 * Ties a fixed list position to a click: each click forwards the stored position and the clicked
 * view to the supplied callback.
 */
package app.click;

import android.view.View;

/**
 * 位置点击
 */

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    /**
     * Set when the listener is made and never updated, so a moved item needs a new listener.
     */
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View item);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

}

/*
 * Click listener bound to a fixed position, which it passes with the clicked view to a callback;
 * the callback must not be null, since onClick calls it directly.
 */
package app.view;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnPositionClickCallback callback;

    public final int position;

    public PositionClickListener(OnPositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface OnPositionClickCallback {
        void onItemClick(int position, View v);
    }
}

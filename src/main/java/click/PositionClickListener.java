/*
 * Binds a fixed list position to a shared callback, so one ClickCallback serves many views and
 * learns which position was clicked, along with the clicked view.
 */
package click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }

    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}

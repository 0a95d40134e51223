package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: between items (topBottom down a vertical list, leftRight along a
 * horizontal one) and on both sides across it; none after the last item.
 */
public class HexCodec extends SelectBuilder {

    public HexCodec(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(0, topBottom, last ? 0 : leftRight, topBottom);
        } else {
            outRect.set(leftRight, 0, leftRight, last ? 0 : topBottom);
        }
    }
}

package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid: equal columns with leftRight between them, topBottom between rows.
 */
public class Ping extends SelectBuilder {

    public Ping(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);
        columnOffsets(outRect, column, spanCount, position);
    }
}

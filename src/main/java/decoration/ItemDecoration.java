package decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given height (dp) and colour between the items of a vertical list, none after the last one.
 */
public final class ItemDecoration {
    private ItemDecoration() {
    }

    public static RecyclerView.ItemDecoration create(float heightDp, int color) {
        final int height = Math.round(heightDp * Resources.getSystem().getDisplayMetrics().density);
        final Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                boolean last = adapter != null && position == adapter.getItemCount() - 1;
                outRect.set(0, 0, 0, last ? 0 : height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                            child.getBottom() + height, paint);
                }
            }
        };
    }
}

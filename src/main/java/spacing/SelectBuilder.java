package spacing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing of one kind of list (linear, grid, staggered grid) for AppSpacesItemDecoration: the
 * gap beside items (leftRight) and between rows (topBottom), painted in color when it is not 0.
 */
public abstract class SelectBuilder {

    public final int leftRight;
    public final int topBottom;
    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectBuilder(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
        paint.setColor(color);
    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    /** Paints the gaps below and to the right of each item in color. */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (color == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (topBottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + topBottom, paint);
            }
            if (leftRight > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + leftRight, child.getBottom(), paint);
            }
        }
    }

    /** The gap of column column of spanCount: leftRight split so that all columns stay equal. */
    public void columnOffsets(Rect outRect, int column, int spanCount, int position) {
        outRect.left = column * leftRight / spanCount;
        outRect.right = leftRight - (column + 1) * leftRight / spanCount;
        outRect.top = position >= spanCount ? topBottom : 0;
    }
}

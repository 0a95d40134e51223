/*
 * Draws a list-divider drawable between RecyclerView children and reserves room for it through
 * item offsets. The constructor takes the drawable from the theme's listDivider attribute and
 * checks the orientation. onDraw then calls drawVertical or drawHorizontal. Each clips to the
 * parent's padding when the parent clips to padding, and places a divider at the trailing edge of
 * each child's decorated bounds. getItemOffsets sizes that trailing gap from the same drawable's
 * intrinsic height or width, so the divider lands inside space the layout already set aside.
 */
package com.quarinex.cms4.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MiddleOnlyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "DividerItem";
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    /**
     * Holds a single attribute, so index 0 of the obtained TypedArray is the theme's listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public int orientation;

    /**
     * Scratch rectangle overwritten for each child while drawing, so no Rect is allocated per
     * child.
     */
    public final Rect bounds = new Rect();

    public MiddleOnlyDividerItemDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        if (divider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The drawable has already been read, so the TypedArray can be recycled here;
        // setOrientation then throws IllegalArgumentException for any value other than the two
        // constants.
        styledAttributes.recycle();
        setOrientation(orientation);
    }


    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save/restore pair keeps the padding clip from affecting later drawing on the same
        // canvas.
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // no divider below the last item
        int itemCount = parent.getChildCount() - 1;

        // itemCount is one less than the child count, so with five children the loop covers
        // indexes 0 to 3, and with no children itemCount is -1 and nothing is drawn.
        for (int i = 0; i < itemCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY lets the divider follow a child while it animates. Example:
            // bounds.bottom 200, translation 0 and intrinsic height 2 give a divider from 198 to
            // 200, inside the bottom offset set by getItemOffsets.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }


    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        // Counts every attached child, so a divider is drawn at the right edge of each one, the
        // last included.
        int itemCount = parent.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Example: bounds.right 300 and intrinsic width 4 give a divider from 296 to 300,
            // spanning the full top-to-bottom range chosen above.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable no space is reserved, and onDraw then draws nothing either.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // drawHorizontal calls parent.getLayoutManager() without its own check, so this null test
        // must stay ahead of both draw paths.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setDrawable(@NonNull Drawable drawable) {
        // The annotation alone does not stop a null at runtime. The new drawable is used by the
        // next getItemOffsets and onDraw calls.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }


    @Nullable
    public Drawable getDrawable() {
        return divider;
    }
}

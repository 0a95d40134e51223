/*
 * A FrameLayout whose first child can be dragged with ViewDragHelper inside the layout's padded
 * area. A touch that starts on the child sends the whole gesture to the drag helper. Other touches
 * get normal FrameLayout handling. The child's last dragged position is stored and reapplied after
 * every layout pass, so a relayout keeps the child where it was dragged.
 */
package com.quarinex.template.v3.core.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

/**
 * 浮层拖拽容器
 */
public class FloatButtonLayout extends FrameLayout {

    /**
     * Both coordinates stay -1 until the first drag. While both are -1, layoutChild keeps
     * FrameLayout's own placement.
     */
    public int childLeft = -1;
    public int childTop = -1;
    public ViewDragHelper dragHelper;
    public boolean touchingChild;

    public FloatButtonLayout(Context context) {
        this(context, null);
    }


    public FloatButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }


    public final void initDragHelper() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A sensitivity of 2f makes ViewDragHelper use half the normal touch slop, so a drag is
        // detected after a shorter move.
        dragHelper = ViewDragHelper.create(this, 2f, new ViewDragHelper.Callback() {

            private boolean captureLocked = false;

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                if (!isCanDrag()) {
                    return false;
                }
                // Only the first child can be captured. Any other children stay fixed.
                View viewChild = getChildAt(0);
                return !captureLocked && (viewChild != null && viewChild == child);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int paddingLeft = getPaddingLeft();
                int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
                // Example: width 1080, child width 200 and zero padding give a range of 0 to 880.
                // A left of -30 becomes 0, and 950 becomes 880.
                return Math.min(Math.max(left, paddingLeft), maxLeft);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int paddingTop = getPaddingTop();
                int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
                return Math.min(Math.max(top, paddingTop), maxTop);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range tells ViewDragHelper that the axis can be dragged when it
                // checks touch slop. If the child is as wide as the padded area, the range is 0
                // and horizontal movement does not start a drag.
                return getMeasuredWidth() - child.getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Stored so that onLayout can put the child back at the dragged position.
                childLeft = changedView.getLeft();
                childTop = changedView.getTop();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
            }
        });
    }

    /**
     * Subclasses can override this to return false, which makes tryCaptureView refuse every
     * capture.
     */
    public boolean isCanDrag() {
        return true;
    }

    public final void layoutChild() {
        if (childLeft == -1 && childTop == -1) {
            return;
        }
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Uses the measured size so the child keeps its size. Because this runs after
        // super.onLayout, it replaces FrameLayout's placement.
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Decided once, on the down event, and kept for the rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchingChild = isTouchOnChild(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isTouchOnChild(MotionEvent event) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // The bounds are inclusive and use the child's current layout position.
        return x >= child.getLeft() && x <= (child.getLeft() + child.getWidth()) &&
                y >= child.getTop() &&
                y <= (child.getTop() + child.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchingChild) {
            // Lets the drag helper take the gesture away from a clickable child once a drag
            // starts.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChild();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchingChild) {
            // Returning true consumes every event of a gesture that began on the child, so the
            // drag helper sees the whole gesture through to its end.
            dragHelper.processTouchEvent(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

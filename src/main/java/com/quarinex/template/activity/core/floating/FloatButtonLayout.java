/*
 * Provides a FrameLayout that lets the user drag its first child within the layout's padded bounds
 * through ViewDragHelper, and keeps the dragged spot across relayouts. On each ACTION_DOWN it
 * records whether the touch hit that child. Only in that case are interception and touch handling
 * passed to the drag helper; any other touch follows normal FrameLayout handling. The drag
 * callback clamps each move and stores the child's last top-left in floatLeft and floatTop.
 * onLayout reapplies that position after FrameLayout has placed its children.
 */
package com.quarinex.template.activity.core.floating;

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
 * 可拖动第一个子View的悬浮按钮容器，并保持其拖动后的位置
 */
public class FloatButtonLayout extends FrameLayout {
    public ViewDragHelper dragHelper;
    /**
     * Set on each ACTION_DOWN and kept for the rest of that gesture, so all of its events are
     * routed the same way.
     */
    public boolean touchOnChild;

    /**
     * A value of -1 for both floatLeft and floatTop means no drag has happened, and layoutChild
     * then leaves FrameLayout's placement alone.
     */
    public int floatLeft = -1;
    public int floatTop = -1;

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

    /**
     * Checked on every capture attempt. A subclass can override it to return false and turn
     * dragging off.
     */
    public boolean isCanDrag() {
        return true;
    }

    public final void initDragHelper() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A sensitivity of 2.0f scales the touch slop by 1/2, so a drag is detected after about
        // half the usual movement.
        dragHelper = ViewDragHelper.create(this, 2.0f, new ViewDragHelper.Callback() {

            public boolean captured = false;

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int paddingLeft = getPaddingLeft();
                int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
                // Keeps the child inside the layout. For example, with width 1080, child width 200
                // and paddings 20, left is clamped to the range 20..860.
                return Math.min(Math.max(left, paddingLeft), maxLeft);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int paddingTop = getPaddingTop();
                int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
                // For example, with height 1920, child height 200 and no padding, top is clamped
                // to 0..1720.
                return Math.min(Math.max(top, paddingTop), maxTop);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // remember the dragged position
                floatLeft = changedView.getLeft();
                floatTop = changedView.getTop();
            }

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                if (!isCanDrag()) {
                    return false;
                }
                // Only the first child can be captured. Other children are never dragged.
                View img = getChildAt(0);
                return !captured && img != null && img == child;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range lets ViewDragHelper treat movement along that axis as a drag
                // once it passes the touch slop.
                return getMeasuredWidth() - child.getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // No settling or snapping happens, so the child stays exactly where it was
                // released.
                super.onViewReleased(releasedChild, xvel, yvel);

            }
        });
    }

    public final void layoutChild() {
        if (floatLeft == -1 && floatTop == -1) {
            return;
        }
        View child = getChildAt(0);
        if (child != null) {
            // Uses the measured size because it is current at layout time, even if the child's
            // size changed since the drag.
            child.layout(floatLeft, floatTop, floatLeft + child.getMeasuredWidth(), floatTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Hit-testing only on ACTION_DOWN keeps the decision fixed while the finger moves off
            // the child.
            touchOnChild = isTouchOnChild(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isTouchOnChild(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        // if the touch point is in the child view return true
        return ev.getX() >= child.getLeft() && ev.getX() <= child.getLeft() + child.getWidth()
                && ev.getY() >= child.getTop() && ev.getY() <= child.getTop() + child.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchOnChild) {
            // The helper intercepts only after movement passes the slop, so a plain tap on the
            // child still reaches it.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so the saved drag position overrides FrameLayout's gravity-based
        // placement.
        layoutChild();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchOnChild) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming here when the child did not
            // consume it.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}

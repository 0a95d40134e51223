/*
 * Lets the user drag this layout's first child anywhere inside its padded bounds, using a
 * ViewDragHelper. Each touch-down records whether it landed on that child; only such gestures are
 * handed to the drag helper, and all other touches get normal FrameLayout handling. The child's
 * position after each move is saved and applied again after every layout pass, so a later layout
 * pass does not move the child back to its gravity position.
 */
package com.quarinex.template.core.floating;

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
 * 可拖放布局，拖放范围为整个父布局区域
 */
public class FloatButtonLayout extends FrameLayout {

    private ViewDragHelper mDragHelper;
    //记录最后一次View的位置
    private int mLastX = -1;
    /**
     * A value of -1 on both axes means no drag has happened yet, so restorePosition leaves the
     * default layout alone.
     */
    private int mLastY = -1;
    /**
     * Set on each ACTION_DOWN in dispatchTouchEvent and kept for the rest of that gesture.
     */
    private boolean clickInside;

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
     * Overriding this to return false stops tryCaptureView from ever capturing the child.
     */
    public boolean isCanDrag() {
        return true;
    }

    private void initDragHelper() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A sensitivity of 2.0 halves the helper's touch slop, so a drag starts after a shorter
        // move.
        mDragHelper = ViewDragHelper.create(this, 2.0f, new ViewDragHelper.Callback() {
            boolean captureBlocked = false;

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                if (!isCanDrag()) return false;
                View firstView = getChildAt(0);
                // Only the first child can be dragged; any other child is never captured.
                return !captureBlocked && firstView != null && firstView == child;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int pl = getPaddingLeft();
                // Example: width 1080, child 150, paddings 20 gives left in the range 20 to 910.
                // If the child is wider than the space, maxLeft wins and it can pass the padding.
                int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
                return Math.min(Math.max(left, pl), maxLeft);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                final int pt = getPaddingTop();
                // Same clamp vertically; for example, a height of 1920, a child of 150 and zero
                // padding allow tops from 0 to 1770.
                final int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
                return Math.min(Math.max(top, pt), maxTop);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above zero lets the helper take a drag that begins on a clickable child;
                // for example, 1080 minus 150 minus 40 of padding gives 890.
                return getMeasuredWidth() - child.getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Saved after every move so that restorePosition can put the child back here after
                // the next layout pass.
                mLastX = changedView.getLeft();
                mLastY = changedView.getTop();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that began on the child are consumed by the drag helper; all others fall through
        // to the default handling.
        if (clickInside) {
            mDragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (clickInside) {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout first places the child by its layout params, and the saved drag position
        // then replaces that placement.
        restorePosition();
    }

    /**
     * 恢复上次View的位置
     */
    private void restorePosition() {
        //第一次的时候还没有记录就不用恢复了
        if (mLastX == -1 && mLastY == -1) return;
        View view = getChildAt(0);
        if (view != null) {
            // The measured size is used because the child may have been re-measured since it was
            // last dragged.
            view.layout(mLastX, mLastY, mLastX + view.getMeasuredWidth(), mLastY + view.getMeasuredHeight());
        }
    }

    private boolean touchInside(MotionEvent event) {
        View firstView = getChildAt(0);
        if (firstView == null) return false;
        // Both edges count as inside; the test uses layout positions, so any translation applied
        // to the child is ignored.
        return event.getX() >= firstView.getLeft() &&
                event.getX() <= firstView.getLeft() + firstView.getWidth() &&
                event.getY() >= firstView.getTop() &&
                event.getY() <= firstView.getTop() + firstView.getHeight();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a gesture that starts outside the child stays outside
        // even if it later moves over the child.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickInside = touchInside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Turns a horizontal row into a swipe-to-reveal item. Its children with ids gl_content and tv_del
 * are laid out side by side, with the delete view just beyond the right edge. handleTouch must be
 * fed the row's touch events: dragging shifts both views left by up to the delete view's width,
 * and on release open or close starts a 350 ms Scroller animation. computeScroll advances that
 * animation, with state choosing which scroller drives it.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.quarinex.pos.R;

public class DelView extends LinearLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    public int state;

    /**
     * Each direction has its own scroller, and state picks which one computeScroll reads.
     */
    public Scroller closeScroller;
    public Scroller openScroller;

    public View contentView = null;
    public View delView = null;
    /**
     * The content shift when closing began, which the close animation counts down from.
     */
    public int startOffset;
    /**
     * X position of the last ACTION_DOWN, which drag distances are measured from.
     */
    public int downX;

    public boolean enabled = true;

    public DelView(Context context) {
        this(context, null);
    }

    public DelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = STATE_CLOSED;
        this.setOrientation(HORIZONTAL);

        closeScroller = new Scroller(this.getContext());
        openScroller = new Scroller(this.getContext());
    }

    /**
     * 判断删除控件是否已经打开
     */
    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups may return null; layout and measure skip a missing view, but offsetContent
        // and the touch and animation methods dereference both.
        this.contentView = this.findViewById(R.id.gl_content);
        this.delView = this.findViewById(R.id.tv_del);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.contentView != null) {
            this.contentView.layout(0, 0, this.getMeasuredWidth(), this.contentView.getMeasuredHeight());
        }
        if (this.delView != null) {
            // Starts just past the right edge, so it is hidden until the content is shifted. It
            // takes its height from contentView, so this line needs contentView.
            this.delView.layout(this.getMeasuredWidth(), 0, this.getMeasuredWidth() + this.delView.getMeasuredWidth(), this.contentView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.delView != null) {
            // Lets the delete view take its natural width while forcing it to the row's full
            // height.
            this.delView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * The offset is clamped to 0..delete width, so with a 120-pixel delete view an offset of 150
     * shifts the content 120 pixels left and shows the delete view in full.
     */
    public final void offsetContent(int offset) {
        if (offset > this.delView.getWidth()) {
            offset = this.delView.getWidth();
        }
        if (offset < 0) {
            offset = 0;
        }
        this.contentView.layout(-offset, this.contentView.getTop(), this.contentView.getWidth() - offset, this.getMeasuredHeight());
        this.delView.layout(this.contentView.getWidth() - offset, this.delView.getTop(), this.contentView.getWidth() + this.delView.getWidth() - offset, this.delView.getBottom());
    }

    /**
     * Not an override: the owner must pass events here. It returns false when disabled or when a
     * release closes the row.
     */
    public boolean handleTouch(MotionEvent event) {
        if (!enabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left gives a positive offset. When the row is open, the drag starts
                // from the fully shifted position, so dragging 40 pixels right with a 120-pixel
                // delete view gives 80.
                int offset = (int) (this.downX - event.getX());
                if (this.state == STATE_OPEN) {
                    offset += this.delView.getWidth();
                }
                offsetContent(offset);
                break;
            case MotionEvent.ACTION_UP:
                // Opens only after a leftward drag of more than half the delete width, whatever
                // the current state. With a 120-pixel delete view, a drag of 70 opens the row,
                // while a drag of 50 or a plain tap closes it.
                if (!(this.downX - event.getX() > this.delView.getWidth() / 2)) {
                    this.close();
                    return false;
                }
                this.open();
                break;
        }
        return true;
    }

    public void close() {
        this.state = STATE_CLOSED;
        // The content's current leftward shift. The scroller runs from 0 to this value, and
        // computeScroll applies startOffset minus that, sliding the content back to 0.
        this.startOffset = -this.contentView.getLeft();
        this.closeScroller.startScroll(0, 0, this.startOffset, 0, 350);
        this.postInvalidate();
    }

    public void open() {
        this.state = STATE_OPEN;
        // Scrolls from the current shift by a full delete width, past the target. offsetContent
        // clamps it, so from a shift of 70 with width 120 the row stops at 120.
        this.openScroller.startScroll(-this.contentView.getLeft(), 0, this.delView.getWidth(), 0, 350);
        this.postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Keeps requesting redraws until the active scroller finishes.
        if (this.state == STATE_OPEN) {
            if (this.openScroller.computeScrollOffset()) {
                offsetContent(this.openScroller.getCurrX());
                this.postInvalidate();
            }
        } else {
            if (this.closeScroller.computeScrollOffset()) {
                offsetContent(this.startOffset - this.closeScroller.getCurrX());
                this.postInvalidate();
            }
        }
    }
}

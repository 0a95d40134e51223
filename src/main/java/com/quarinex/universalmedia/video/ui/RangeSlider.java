package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The video editor's range: two thumbs over the frame strip, at steps 0..100 from the left; dragging one
 * tells the listener the new steps. The thumbs keep at least minPx apart (between their inner edges).
 */
public class RangeSlider extends View {

    private static final int STEPS = 100;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbWidth;
    private int minPx;
    private int left;
    private int right = STEPS;
    private boolean draggingLeft;
    private RangeChangeListener listener;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        thumbPaint.setColor(Color.parseColor("#FFFFC107"));
        framePaint.setColor(Color.parseColor("#FFFFC107"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(thumbWidth / 4f);
    }

    public void setRangeChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMinPx(int minPx) {
        this.minPx = Math.max(0, minPx);
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getLeftIndex() {
        return left;
    }

    public int getRightIndex() {
        return right;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - thumbWidth * 2);
    }

    private float xOf(int step) {
        return thumbWidth + trackWidth() * step / STEPS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = xOf(left);
        float r = xOf(right);
        canvas.drawRect(l - thumbWidth, 0, l, getHeight(), thumbPaint);
        canvas.drawRect(r, 0, r + thumbWidth, getHeight(), thumbPaint);
        canvas.drawRect(l, 0, r, getHeight(), framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = left == right ? event.getX() < xOf(left)
                        : Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right));
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int step = Math.round((x - thumbWidth) * STEPS / trackWidth());
        int minSteps = (int) Math.ceil(minPx * STEPS / trackWidth());
        if (draggingLeft) {
            step = Math.max(0, Math.min(step, right - minSteps));
            if (step == left) return;
            left = step;
        } else {
            step = Math.min(STEPS, Math.max(step, left + minSteps));
            if (step == right) return;
            right = step;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right);
        }
    }

    public interface RangeChangeListener {
        void onStartTrackingTouch();

        void onRangeChanged(RangeSlider slider, int minP, int maxP);

        void onStopTrackingTouch();
    }
}

package com.quarinex.template.activity.view.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.template.activity.view.loopview.listener.OnItemSelectedListener;

/**
 * A carousel: its children stand on a circle of radius r seen from the side, the front one largest
 * and on top. A horizontal drag turns the circle and it settles on the nearest item; while it is
 * shown it turns to the next item every loop time. The item that comes to the front is told to
 * the item selected listener. Rotation X and Z tilt the whole circle.
 */
public class LoopView extends FrameLayout {

    public static final long DEFAULT_LOOP_TIME = 3000;

    private float r;
    private float angle;
    private int selectedIndex = -1;
    private float lastX;
    private OnItemSelectedListener onItemSelectedListener;

    private final LoopHandler loopHandler = new LoopHandler((int) DEFAULT_LOOP_TIME) {
        @Override
        public void du() {
            int count = getChildCount();
            if (count > 1) {
                setAngle(angle - 360f / count);
            }
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    public LoopView setLoopRotationX(float rotationX) {
        setRotationX(rotationX);
        return this;
    }

    public LoopView setLoopRotationZ(float rotationZ) {
        setRotation(rotationZ);
        return this;
    }

    public LoopView setR(float r) {
        this.r = r;
        layoutOnCircle();
        return this;
    }

    public LoopView setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(params.width, params.height);
        lp.gravity = Gravity.CENTER;
        super.addView(child, index, lp);
        layoutOnCircle();
    }

    /** Turns the circle so that the given angle (degrees) is at the front. */
    public void setAngle(float angle) {
        this.angle = angle;
        layoutOnCircle();
    }

    private void layoutOnCircle() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float step = 360f / count;
        int front = 0;
        float frontDepth = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double radians = Math.toRadians(angle + step * i);
            float x = (float) (r * Math.sin(radians));
            float depth = (float) Math.cos(radians);
            float scale = 0.6f + 0.4f * (depth + 1f) / 2f;
            child.setTranslationX(x);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(depth * 10f);
            child.setAlpha(0.5f + 0.5f * (depth + 1f) / 2f);
            if (depth > frontDepth) {
                frontDepth = depth;
                front = i;
            }
        }
        if (front != selectedIndex) {
            selectedIndex = front;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.selected(front, getChildAt(front));
            }
        }
    }

    private void settle() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float step = 360f / count;
        setAngle(Math.round(angle / step) * step);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                loopHandler.setLoop(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (r > 0) {
                    setAngle(angle + (float) Math.toDegrees(dx / r));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                loopHandler.setLoop(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loopHandler.setLoop(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        loopHandler.setLoop(false);
        super.onDetachedFromWindow();
    }
}

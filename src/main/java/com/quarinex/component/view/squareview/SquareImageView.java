package com.quarinex.component.view.squareview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width (or the width its height): setScale(orientation, value)
 * with orientation 0 gives height = width * value, 1 gives width = height * value; a value of 0 means
 * square. setRadius rounds the corners.
 */
public class SquareImageView extends AppCompatImageView {

    public static final int SCALE_WIDTH = 0;
    public static final int SCALE_HEIGHT = 1;

    private int scaleOrientation = SCALE_WIDTH;
    private float scaleValue = 1f;
    private float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScale(int orientation, float value) {
        this.scaleOrientation = orientation;
        this.scaleValue = value > 0 ? value : 1f;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleOrientation == SCALE_HEIGHT) {
            int height = getMeasuredHeight();
            setMeasuredDimension((int) (height * scaleValue), height);
        } else {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * scaleValue));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}

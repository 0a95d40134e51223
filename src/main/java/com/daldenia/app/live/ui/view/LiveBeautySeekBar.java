/*
 * Draws a horizontal 0–100 slider and handles touch on it. onLayout derives the track ends from
 * padding and thumb radius, then places the thumb from the stored progress. Touch input maps an x
 * position back to a progress value, and setProgress maps a value forward to an x position. Both
 * paths notify the OnProgressListener and redraw. onDraw paints the grey track, a filled segment
 * up to thumbX, a gradient thumb circle and the progress number centred on the thumb. Because
 * trackStart, trackEnd and trackWidth are set only in onLayout, positions computed before the
 * first layout use zeros.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class LiveBeautySeekBar extends View {
    public Paint bgPaint;
    public Paint progressPaint;
    public Paint thumbPaint;
    public Paint textPaint;
    /**
     * Field initializers run after the View super constructor, so getContext() inside dpToPx is
     * already available here.
     */
    public int thumbRadius = dpToPx(12);
    public int viewHeight;
    public int viewWidth;
    public int progress;
    public float trackWidth;
    public float thumbX;
    /**
     * trackStart is an x coordinate, while trackEnd is a distance from the right edge. The track's
     * right end is therefore viewWidth - trackEnd.
     */
    public int trackStart;
    public int trackEnd;

    public LiveBeautySeekBar(Context context) {
        super(context);
        initPaints();
    }

    public LiveBeautySeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBeautySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#E9E9E9"));
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(dpToPx(6));

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#FFB943"));
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(dpToPx(6));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(spToPx(11));
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec as given, and height is resolved against the thumb diameter
        // plus 2dp above and below. At density 2, thumbRadius is 24px, so the wanted height is 48
        // + 8 = 56px.
        int height = View.resolveSize(thumbRadius * 2 + dpToPx(2) * 2, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * With EXACTLY, the spec size is used but never below minSize. Any other mode returns minSize,
     * so AT_MOST 200 with minSize 56 yields 56.
     */
    public final int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int minSize = thumbRadius * 2 + dpToPx(2) * 2;
        int result = size;
        if (mode == MeasureSpec.EXACTLY) {
            if (size < minSize) {
                result = minSize;
            }
        } else {
            result = minSize;
        }
        return result;
    }


    public int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; 12dp at density 2.75 gives
        // 33.5, which becomes 33.
        return (int) (dp * scale + 0.5f);
    }

    public int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move are consumed, and both reposition the thumb. Up and cancel fall
        // through to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setMotionProgress(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setMotionProgress(event);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setMotionProgress(MotionEvent event) {
        // The touch x is truncated, clamped to the track, then converted to a percentage. With
        // trackStart 24 and trackWidth 200, a touch at x=124 gives 100 * 100 / 200 = 50.
        thumbX = (int) event.getX();
        clampThumbX();
        progress = (int) (100.0f * (thumbX - trackStart) / trackWidth);
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(trackStart, viewHeight / 2, viewWidth - trackEnd, viewHeight / 2, bgPaint);
        canvas.drawLine(trackStart, viewHeight / 2, thumbX, viewHeight / 2, progressPaint);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        LinearGradient lg = new LinearGradient(thumbX - thumbRadius, 0, thumbX + thumbRadius, 0, Color.parseColor("#FFB841"), Color.parseColor("#FFD362"), Shader.TileMode.MIRROR);
        thumbPaint.setShader(lg);
        canvas.drawCircle(thumbX, getHeight() / 2, thumbRadius, thumbPaint);

        String text = String.valueOf(progress);
        // 获取text的宽度，便于计算使其居中
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 获取text的高度 descent:下行（基准线到最底下有多远）ascent:上行（基准线到最顶上有多远）
        float textHeight = (Math.abs(fontMetrics.ascent) - fontMetrics.descent);

        // Adds half the text height to the vertical centre to get the baseline, so the digits sit
        // roughly centred inside the thumb circle.
        float y = getHeight() / 2.0f + (textHeight / 2);
        canvas.drawText(text, thumbX - textWidth / 2, y, textPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Each end is inset by at least thumbRadius so the thumb circle is not cut off at 0 or
        // 100. With zero padding, radius 24 and width 300, the result is trackStart 24, trackEnd
        // 24 and trackWidth 252.
        trackStart = getPaddingLeft();
        if (getPaddingLeft() < thumbRadius) {
            trackStart = thumbRadius;
        }
        trackEnd = getPaddingRight();
        if (getPaddingRight() < thumbRadius) {
            trackEnd = thumbRadius;
        }

        trackWidth = viewWidth - trackStart - trackEnd;
        // Recomputes thumbX from the stored progress, so a value set before layout or before a
        // size change lands at the right place afterwards.
        thumbX = trackWidth * progress / 100.0f + trackStart;
        clampThumbX();
    }

    public void setProgress(int p) {
        // Values outside 0–100 are ignored and nobody is notified. Valid values notify the
        // listener even when set from code, not by touch.
        if (p > 100 || p < 0) {
            return;
        }
        this.progress = p;
        clampThumbX();
        thumbX = trackWidth * p / 100.0f + trackStart;
        if (progressListener != null) {
            progressListener.onProgressChanged(p);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Keeps thumbX between trackStart and viewWidth - trackEnd, the two ends used by onDraw.
     */
    public final void clampThumbX() {
        if (thumbX < trackStart) {
            thumbX = trackStart;
        } else if (thumbX > viewWidth - trackEnd) {
            thumbX = viewWidth - trackEnd;
        }
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface OnProgressListener {
        void onProgressChanged(int progress);
    }

    public OnProgressListener progressListener;
}

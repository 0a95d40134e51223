/*
 * Draws a row of equal slots across its width and fills the first selectedCount of them with white
 * rectangles on a black background, with a gap of 1.5dp around each slot. init builds the paint
 * and converts the gap to pixels once from the constructor. setCount stores both counts and
 * requests a redraw, and onDraw derives every rectangle from the current width, height and counts.
 */
package com.quarinex.album.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class AlbumRegulateView extends View {

    public static final float DEFAULT_GAP = 1.5f;

    public int totalCount;
    public int selectedCount;
    public float gap;

    public Paint paint;

    public AlbumRegulateView(Context context) {
        this(context, null);
    }

    public AlbumRegulateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumRegulateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setBackgroundColor(Color.BLACK);
        setPadding(0, 0, 0, 0);
        // Converted to pixels with the display density, for example 3px at a density of 2.
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
    }

    /**
     * Returns early when neither count changes, so the view is redrawn only when a count
     * differs.
     */
    public void setCount(int selectedCount, int totalCount) {
        if(selectedCount == this.selectedCount && totalCount == this.totalCount){
            return;
        }
        this.selectedCount = selectedCount;
        this.totalCount = totalCount;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a zero or negative total or when selected exceeds total; only the
        // black background shows.
        if (totalCount > 0 && selectedCount <= totalCount) {
            int h = getHeight();
            int w = getWidth();
            int count = totalCount;
            // count+1 gaps share the width with count slots: width 300px, gap 3px and 3 slots give
            // (300-12)/3 = 96px each, so slot 0 spans 3..99, slot 1 spans 102..198 and slot 2
            // spans 201..297.
            float singleWidth = (w - gap * (count + 1)) * 1.0f / count;
            for (int i = 0; i < selectedCount; i++) {
                canvas.drawRect(new RectF(i * singleWidth + (i + 1) * gap, gap, (i + 1) * singleWidth + (i + 1) * gap, h - gap), paint);
            }
        }
    }
}

package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * The label before a share's title (its header, such as a promotion word): the text in white on a
 * rounded red tag, a little smaller than the title.
 */
public class LabelSpan extends ReplacementSpan {

    private final float density;

    public LabelSpan(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = labelPaint(paint);
        return (int) (labelPaint.measureText(text, start, end) + 10 * density);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint labelPaint = labelPaint(paint);
        float width = labelPaint.measureText(text, start, end);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float textTop = y + metrics.ascent;
        float textBottom = y + metrics.descent;
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.parseColor("#FF4E4E"));
        RectF rect = new RectF(x, textTop - density, x + width + 8 * density, textBottom + density);
        canvas.drawRoundRect(rect, 2 * density, 2 * density, background);
        labelPaint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + 4 * density, y, labelPaint);
    }

    private Paint labelPaint(Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(paint.getTextSize() * 0.8f);
        return labelPaint;
    }
}

package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A goods type label in front of a title: its text in the text colour and size given, in a rounded frame of the
 * stroke colour and width given, centred on the line.
 */
public class TypeLabelSpan extends ReplacementSpan {

    private final int textColor;
    private final int strokeColor;
    private final int textSize;
    private final int strokeWidth;

    public TypeLabelSpan(int textColor, int strokeColor, int textSize, int strokeWidth) {
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.textSize = textSize;
        this.strokeWidth = strokeWidth;
    }

    private int padding() {
        return textSize / 3 + strokeWidth;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        return (int) Math.ceil(labelPaint.measureText(text, start, end)) + padding() * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        float width = labelPaint.measureText(text, start, end) + padding() * 2;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + strokeWidth * 2;
        float centerY = (top + bottom) / 2f;
        RectF frame = new RectF(x + strokeWidth / 2f, centerY - height / 2, x + width - strokeWidth / 2f, centerY + height / 2);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setStrokeWidth(strokeWidth);
        labelPaint.setColor(strokeColor);
        canvas.drawRoundRect(frame, height / 4, height / 4, labelPaint);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(), centerY - (metrics.ascent + metrics.descent) / 2, labelPaint);
    }
}

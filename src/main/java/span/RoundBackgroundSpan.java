package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background: the text in textColor, a little smaller than the line,
 * on a rounded rectangle of bgColor with corners of radius px.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    public final int bgColor;
    public final int textColor;
    public final int radius;

    public RoundBackgroundSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (tagPaint(paint).measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tag = tagPaint(paint);
        float width = tag.measureText(text, start, end);
        Paint.FontMetrics metrics = tag.getFontMetrics();
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(bgColor);
        RectF rect = new RectF(x, y + metrics.ascent, x + width + 2 * radius, y + metrics.descent);
        canvas.drawRoundRect(rect, radius, radius, background);
        tag.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, tag);
    }

    private Paint tagPaint(Paint paint) {
        Paint tag = new Paint(paint);
        tag.setTextSize(paint.getTextSize() * 0.8f);
        return tag;
    }
}

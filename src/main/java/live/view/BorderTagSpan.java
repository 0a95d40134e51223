/*
 * Draws a run of text as a tag: a filled rounded box, a rounded stroke border in borderColor, and
 * the text in borderColor, 2dp smaller and centered. getSize must run before draw, since draw
 * reads the width it stores.
 */
package live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.common2.DensityUtil;

public class BorderTagSpan extends ReplacementSpan {

    public int padding;
    public int textColor;
    public int borderColor;
    public int width;
    public int borderWidth;
    public float savedTextSize;

    public BorderTagSpan(int textColor, int borderColor, int padding, int borderWidth) {
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.padding = padding;
        this.borderWidth = borderWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured text width plus padding once; fm is left alone so the line height is unchanged.
        width = (int) (paint.measureText(text, start, end) + padding * 1);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        paint.setColor(textColor); //设置背景
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        Paint paintborder = new Paint();
        paintborder.setAntiAlias(true);
        paintborder.setColor(borderColor);
        paintborder.setStyle(Paint.Style.STROKE);
        paintborder.setStrokeWidth(borderWidth);

        RectF oval1 = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());// 设置个新的长方形
        // The stroke box starts borderWidth to the right of the fill box; both span the paint's
        // ascent to descent around baseline y.
        RectF oval2 = new RectF(x + borderWidth, y + paint.ascent(), x + width, y + paint.descent());// 设置个新的长方形

        canvas.drawRoundRect(oval1, padding, padding, paint);
        canvas.drawRoundRect(oval2, padding, padding, paintborder);

        paint.setColor(borderColor); //设置标签文字颜色
        savedTextSize = paint.getTextSize();
        paint.setTextSize(paint.getTextSize() - DensityUtil.dp2px(2.0F));
        float widthView = paint.measureText(text, start, end);
        // widthArc comes to about (width minus smaller text width) / 2, centering the text: width
        // 50, padding 10, text 36 give widthMore -6, widthArc 7.
        float widthMore = width - (int) (widthView + padding * 2);
        float widthArc = padding + widthMore / 2;

        canvas.drawText(text, start, end, x + widthArc, y, paint);
        paint.setTextSize(savedTextSize);
    }

}

/*
 * Draws a run of text as a tag on a rounded left-to-right gradient from startColor to endColor,
 * with the text in textColor, 2dp smaller and centered. getSize stores the width that draw uses
 * for both the background and the text position, so getSize must run first.
 */
package live.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ReplacementSpan;

import app.common2.DensityUtil;

public class GradientTagSpan extends ReplacementSpan {

    public static final int STYLE_GRADIENT = 1;

    public int horizontalPadding;
    public int paddingVertical;
    public int cornerRadius;
    // 渐变颜色
    public int startColor;
    public int endColor;
    public int textColor;
    public float savedTextSize;
    public int width;

    public GradientTagSpan(int startColor, int endColor, int textColor, int horizontalPadding, int verticalPadding, int cornerRadius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.paddingVertical = verticalPadding;
        this.horizontalPadding = horizontalPadding;
    }

    public GradientTagSpan(int startColor, int endColor, int textColor, int horizontalPadding, int verticalPadding) {
        // Reuses horizontalPadding as the corner radius, so with this constructor the tag grows by
        // horizontalPadding.
        this(startColor, endColor, textColor, horizontalPadding, verticalPadding, horizontalPadding);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds cornerRadius, not the padding, to the measured text; fm is left unchanged.
        width = (int) (paint.measureText(text, start, end) + cornerRadius);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        paint.setColor(textColor);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        RectF oval3 = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());// 设置个新的长方形

        //获取渐变的背景图
        Bitmap gradientBitmap = Bitmap.createBitmap(width, (int) (paint.descent() - paint.ascent()), Bitmap.Config.ARGB_8888);
        // The bitmap is width by (descent minus ascent) and is rebuilt on every draw; createBitmap
        // needs both sizes above zero.
        Canvas gradientCanvas = new Canvas(gradientBitmap);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Eight values, an x and y radius for each corner, all cornerRadius.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});//设置圆角大小
        gradientDrawable.setBounds(0, 0, width, (int) (paint.descent() - paint.ascent()));
        gradientDrawable.draw(gradientCanvas);

        // Placing the top at y + ascent lines the bitmap up with the glyphs around baseline y.
        canvas.drawBitmap(gradientBitmap, x, paint.ascent() + y, paint);

        paint.setColor(textColor); //设置标签文字颜色
        savedTextSize = paint.getTextSize();
        paint.setTextSize(paint.getTextSize() - DensityUtil.dp2px(2.0F));
        float widthView = paint.measureText(text, start, end);
        // widthArc comes to about (width minus smaller text width) / 2: width 48,
        // horizontalPadding 8, text 36 give widthMore -4, widthArc 6.
        float widthMore = width - (int) (widthView + horizontalPadding * 2);
        float widthArc = horizontalPadding + widthMore / 2;

        // Baseline sits one pixel higher, and the text size is restored afterwards.
        canvas.drawText(text, start, end, x + widthArc, y - 1, paint);
        paint.setTextSize(savedTextSize);

    }
}

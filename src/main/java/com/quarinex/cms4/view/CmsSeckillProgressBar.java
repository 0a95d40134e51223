/*
 * Draws a pill-shaped progress bar: a fixed button segment on the left showing buttonText, a
 * background strip that grows with percent, a full-width outline, and a percent label centred in
 * the space right of the button. initPaints runs from the constructor and fixes the paints, text
 * width and minProgressWidth. onMeasure caps the width at 200dp and sets inset and radius from the
 * measured size. setPercent clamps the value and redraws only when it changes. The drawing order
 * in onDraw matters: the button fill is drawn last, so it covers the left part of the strip and
 * the outline.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CmsSeckillProgressBar extends View {


    public RectF rect;
    public float inset;
    public Paint strokePaint;
    public Paint backgroundPaint;
    public Paint fillPaint;
    public Paint percentPaint;

    public Paint textPaint;
    public float minProgressWidth;
    public float textWidth;

    public int percent;
    public String buttonText = "立即抢购";
    public float radius;

    public CmsSeckillProgressBar(Context context) {
        this(context, null);
    }

    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(getContext(), 1));
        strokePaint.setColor(Color.parseColor("#FF5747"));
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#FFE6E4"));

        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setColor(Color.parseColor("#FF5747"));

        percentPaint.setTextSize(sp(getContext(), 10));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FF5747"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp(getContext(), 13));

        rect = new RectF();

        // Measured once. If buttonText is reassigned later, textWidth and minProgressWidth keep
        // their old values unless initPaints runs again.
        textWidth = textPaint.measureText(buttonText);

        // the button part always stays visible, the progress grows from its width
        minProgressWidth = textWidth + dp(getContext(), 28);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The strip runs from the button width up to the full width. Example: width 400,
        // minProgressWidth 150, percent 40 gives 150 + 250 × 0.4 = 250. At 0 the strip ends under
        // the button fill.
        float progressWidth = minProgressWidth + (getWidth() - minProgressWidth) * ((float) percent / 100f);
        rect.set(inset, inset, progressWidth - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);

        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);

        // This rect is the area right of the button, and the label is centred in it. Example:
        // width 400, minProgressWidth 150, inset 2 gives a rect width of 250. A 60 px label then
        // starts at x = 125 - 30 + 150 = 245.
        rect.set(minProgressWidth - inset, inset, getWidth() - inset, getHeight() - inset);
        String percentText = String.format("已抢%s", percent + "%");
        float percentTextWidth = percentPaint.measureText(percentText);
        Paint.FontMetrics fontMetrics = percentPaint.getFontMetrics();
        // Half the height, plus half of (ascent − descent), puts the text's visual centre on the
        // view's centre line.
        float y = getHeight() / 2f + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2f;

        canvas.drawText(percentText,
                rect.width() / 2f - percentTextWidth / 2f + minProgressWidth,
                y,
                percentPaint);

        // Drawn last, so the button always covers whatever lies under it.
        rect.set(inset, inset, minProgressWidth - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);

        Paint.FontMetrics tfm = textPaint.getFontMetrics();
        float ty = getHeight() / 2f + (Math.abs(tfm.ascent) - tfm.descent) / 2f;
        // rect.width() now equals the button segment, so the text is centred inside the button.
        canvas.drawText(buttonText, rect.width() / 2f - textWidth / 2f, ty, textPaint);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is capped at 200dp (or less if the parent offers less) under AT_MOST; the
        // height spec is passed through unchanged.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                        Math.min(
                                MeasureSpec.getSize(widthMeasureSpec),
                                dp(getContext(), 200f)
                        ),
                        MeasureSpec.AT_MOST),
                heightMeasureSpec);
        // A 1dp inset keeps the 1dp stroke, which is drawn centred on the rect edge, inside the
        // view's bounds.
        inset = dp(getContext(), 1);
        // Half the height gives fully rounded ends; it is recomputed on every measure.
        radius = getMeasuredHeight() / 2f + 0.5f;
    }

    public void setPercent(int percent) {
        // Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }

        // Setting the same value again does not redraw.
        if (this.percent == percent) {
            return;
        }
        this.percent = percent;

        invalidate();
    }

    public CmsSeckillProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsSeckillProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public int dp(Context context, float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 1dp at density 1.5
        // gives 1.5 + 0.5 = 2.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int sp(Context context, float value) {
        // Same rounding as dp, using scaledDensity, which follows the user's font size setting.
        return (int) (value * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

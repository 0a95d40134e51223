/*
 * Custom view that draws a flash-sale progress pill: a rounded track filled in proportion to
 * percent, an outline, a centered "已抢N%" label, and a solid button with fixed text at the left
 * end. initPaints creates the paints and measures the button once. onMeasure caps the width at
 * 200dp and derives the inset and the corner radius for fully rounded ends. onDraw reuses a single
 * RectF for every shape, and setPercent clamps the value and requests a redraw.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CmsSeckillProgressBar extends View {
    public Paint progressStrokePaint, progressFillPaint, progressTextPaint;
    public Paint buttonPaint, buttonTextPaint;
    /**
     * setPercent keeps this within 0 to 100; assigning the public field directly bypasses both the
     * clamp and the redraw.
     */
    public int percent;
    public String buttonText = "立即抢购";
    public float buttonWidth;
    public float buttonTextWidth;
    public float cornerRadius;
    public float inset;
    /**
     * Scratch rectangle reset for each shape in onDraw, so drawing allocates no rectangles.
     */
    public RectF bounds;

    public CmsSeckillProgressBar(Context context) {
        this(context, null);
    }

    public CmsSeckillProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsSeckillProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        progressStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressStrokePaint.setStyle(Paint.Style.STROKE);
        progressStrokePaint.setStrokeWidth(dpToPx(getContext(), 1));
        progressStrokePaint.setColor(Color.parseColor("#FF5747"));

        progressFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressFillPaint.setStyle(Paint.Style.FILL);
        progressFillPaint.setColor(Color.parseColor("#FFE6E4"));

        progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setColor(Color.parseColor("#FF5747"));
        progressTextPaint.setTextSize(spToPx(getContext(), 10f));

        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setStyle(Paint.Style.FILL);
        buttonPaint.setColor(Color.parseColor("#FF5747"));

        buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonTextPaint.setStyle(Paint.Style.FILL);
        buttonTextPaint.setColor(Color.WHITE);
        buttonTextPaint.setTextSize(spToPx(getContext(), 13f));

        bounds = new RectF();
        // Both widths come from buttonText as it is at this point, so replacing buttonText later
        // does not resize the button; the 28dp added gives 14dp of padding on each side of the
        // centered text.
        buttonTextWidth = buttonTextPaint.measureText(buttonText);
        buttonWidth = buttonTextWidth + dpToPx(getContext(), 28f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill grows from the button's width to the full view width: with width 200,
        // buttonWidth 80 and percent 50, the track is 120 and the fill ends at 60 + 80 = 140, so
        // at 0% the fill sits just behind the button.
        float trackWidth = getWidth() - buttonWidth;
        float progressWidth = trackWidth * ((float) percent / 100) + buttonWidth;

        bounds.set(inset,
                inset,
                progressWidth - inset,
                getHeight() - inset);
        // Drawing order matters: fill first, then the full outline, then the label, and the button
        // last so it covers the left end of the fill.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressFillPaint);

        bounds.set(inset,
                inset,
                getWidth() - inset,
                getHeight() - inset);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressStrokePaint);

        // The label is centered in the area right of the button; adding buttonWidth to x converts
        // the bounds-relative center back to view coordinates.
        bounds.set(buttonWidth - inset,
                inset,
                getWidth() - inset,
                getHeight() - inset);
        String progressText = String.format("已抢%s", percent + "%");
        float textWith = progressTextPaint.measureText(progressText);
        float x = bounds.width() / 2 - textWith / 2 + buttonWidth;
        Paint.FontMetrics metrics = progressTextPaint.getFontMetrics();
        // Ascent is negative, so |ascent| - descent is the height above the baseline minus the
        // height below; placing the baseline at half the view height plus half of that centers the
        // text vertically.
        float textHeight = Math.abs(metrics.ascent) - metrics.descent;
        float y = getHeight() / 2.0f + textHeight / 2;
        canvas.drawText(progressText, x, y, progressTextPaint);

        bounds.set(inset,
                inset,
                buttonWidth - inset,
                getHeight() - inset);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, buttonPaint);
        metrics = buttonTextPaint.getFontMetrics();
        textHeight = Math.abs(metrics.ascent) - metrics.descent;
        y = getHeight() / 2.0f + textHeight / 2;
        // Here bounds starts at inset, so half its width centers the button text inside the button
        // area.
        x = bounds.width() / 2 - buttonTextWidth / 2;
        canvas.drawText(buttonText, x, y, buttonTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // The width mode is forced to AT_MOST and the size capped at 200dp whatever the parent
        // requested; for example, an exact 320dp becomes at most 200dp.
        int widthMode = View.MeasureSpec.AT_MOST;
        widthSize = Math.min(widthSize, dpToPx(getContext(), 200));
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // inset and cornerRadius are set only after measuring; half the measured height plus 0.5
        // gives semicircular ends.
        inset = dpToPx(getContext(), 1);
        cornerRadius = getMeasuredHeight() / 2.0f + 0.5f;
    }

    public void setPercent(int percent) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        // Returns without redrawing when the clamped value is unchanged; for example, 150 and then
        // 120 both clamp to 100, so only the first call redraws.
        if (this.percent == percent) {
            return;
        }
        this.percent = percent;
        invalidate();
    }

    public int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1dp at density 2.75 gives
        // 3.25, so 3px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public int spToPx(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

/*
 * Draws a ring gauge of a sales share with two labelled markers, driven by a 0–1 progress parsed
 * from a percent string. setData parses and clamps progress, rebuilds the animators so the
 * partial-ring animator targets progress*360, and sets animationPending. The next onDraw starts
 * one of three animators, chosen by progress band; their update listeners write currentAngle and
 * call postInvalidate. Later passes run drawByState, which draws arcs swept to currentAngle and
 * adds the markers once the sweep reaches its end. The canvas, paint, size and angle fields are
 * shared state that each draw pass rewrites.
 */
package com.quarinex.home.view;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.quarinex.home.model.NewHomePage;

import java.text.NumberFormat;
import java.text.ParseException;

import app.common2.DensityUtil;

import app.log.Logger;

public class UserKPIBoardLayout extends View {


    /**
     * Fallback edge length in pixels used by measureDimension when the parent gives no exact size.
     */
    public static final int DEFAULT_SIZE = 400;

    /**
     * Three-stop palette for the completed arc in partial mode; its first colour alone is used
     * when progress is below 0.025.
     */
    public static int[] LOW_COLORS = new int[]{Color.parseColor(""), Color.parseColor(""), Color.parseColor("")};


    /**
     * Palette for the full ring drawn when progress is at least 1.
     */
    public static int[] MID_COLORS = new int[]{Color.parseColor(""), Color.parseColor(""), Color.parseColor("")};

    /**
     * Palette for the remaining-share arc drawn beside the completed arc in partial mode.
     */
    public static int[] HIGH_COLORS = new int[]{Color.parseColor(""), Color.parseColor(""), Color.parseColor("")};

    /**
     * Palette for the ring drawn when progress is at or below 0.
     */
    public static int[] OVER_COLORS = new int[]{Color.parseColor(""), Color.parseColor(""), Color.parseColor("")};

    /**
     * Refreshed from getWidth/getHeight by updateSize at the start of each draw and marker pass,
     * so they follow the current layout.
     */
    public float width;
    public float height;

    /**
     * Copy of currentAngle taken at the start of each draw method, so the arcs and the marker
     * check in one pass use the same value.
     */
    public float sweepAngle = 0;
    /**
     * Radius of the arc's stroke centreline; markers sit a further dp(17) out.
     */
    public float radius = dp(60);

    /**
     * Fraction in 0..1 after setData; 0, strictly between 0 and 1, and 1 or above select the three
     * drawing and animation modes.
     */
    public float progress = 0;

    /**
     * Runs from 0 to progress*360, with the end value fixed at the moment setupAnimators runs.
     */
    public ValueAnimator progressAnimator;

    public ValueAnimator fullAnimator;

    public ValueAnimator emptyAnimator;

    public Paint paint = new Paint();
    /**
     * Canvas of the most recent onDraw; the draw methods read this field rather than taking a
     * parameter.
     */
    public Canvas canvas;

    /**
     * Current sweep in degrees, written by the animators' update listeners and by
     * onAttachedToWindow.
     */
    public float currentAngle;
    /**
     * True at construction and after setData; the next onDraw clears it and starts an animation
     * instead of drawing.
     */
    public boolean animationPending = true;
    public int duration = 800;
    public NewHomePage.SaleMesBean saleData;

    public UserKPIBoardLayout(Context context) {
        super(context);
        init();
    }

    public UserKPIBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserKPIBoardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds the animators while progress is still 0, so progressAnimator targets 0 degrees until
     * setData rebuilds them.
     */
    public final void init() {

        setFocusable(true);


        setupAnimators();
    }

    /**
     * The single paint is shared by every arc, line and text; resetting it before each shape stops
     * a shader, stroke or text size from the previous step carrying over.
     */
    public final void resetPaint() {

        paint.reset();
        paint.setAntiAlias(true);
    }

    public int dp(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public final String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * All three animators share one listener whose callbacks are empty; only progressAnimator's
     * range depends on progress, so this must run again whenever progress changes.
     */
    public final void setupAnimators() {
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        // The holder's name is the key that getAnimatedValue uses in the update listener, so the
        // two strings must match.
        PropertyValuesHolder pvhGradientSwapAngle = PropertyValuesHolder.ofFloat("",
                0, progress * 360);
        progressAnimator = ValueAnimator.ofPropertyValuesHolder(pvhGradientSwapAngle);
        progressAnimator.addListener(listener);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = toFloatValue(animation.getAnimatedValue(""));
                setCurrentAngle(currentAngle);
                Log.e("","");
                postInvalidate();
            }
        });
        progressAnimator.setDuration(duration);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);

        // The empty and full animators both sweep 0 to 360 whatever the progress is.
        PropertyValuesHolder pvhGreenHalo = PropertyValuesHolder.ofFloat("", 0, 360);
        emptyAnimator = ValueAnimator.ofPropertyValuesHolder(pvhGreenHalo);
        emptyAnimator.addListener(listener);
        emptyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = toFloatValue(animation.getAnimatedValue(""));
                setCurrentAngle(currentAngle);
                postInvalidate();
            }
        });
        emptyAnimator.setDuration(duration);
        emptyAnimator.setRepeatCount(0);
        emptyAnimator.setInterpolator(new DecelerateInterpolator());
        emptyAnimator.setRepeatMode(ValueAnimator.RESTART);

        PropertyValuesHolder pvhFullHalo = PropertyValuesHolder.ofFloat("", 0, 360);
        fullAnimator = ValueAnimator.ofPropertyValuesHolder(pvhFullHalo);
        fullAnimator.addListener(listener);
        fullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = toFloatValue(animation.getAnimatedValue(""));
                setCurrentAngle(currentAngle);
                postInvalidate();
            }
        });
        fullAnimator.setDuration(duration);
        fullAnimator.setRepeatCount(0);
        fullAnimator.setInterpolator(new DecelerateInterpolator());
        fullAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Property animators built with ofFloat report a Float, so the value is read through Number.
     */
    public final float toFloatValue(Object animatedValue) {
        return ((Number) animatedValue).floatValue();
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps DEFAULT_SIZE by it, and any other mode uses
     * DEFAULT_SIZE; for example AT_MOST 300 gives 300 and AT_MOST 600 gives 400.
     */
    public final int measureDimension(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(DEFAULT_SIZE, size);
        } else {
            result = DEFAULT_SIZE;
        }


        return result;
    }

    /**
     * Jumps currentAngle to the final angle of the current band (for example progress 0.6 gives
     * 216, and 0 or 1 give 360), so a redraw without a pending animation shows the finished ring.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("");
        if (0 < progress && progress < 1) {
            Logger.debug("");
            currentAngle = progress * 360;
        }
        if (progress <= 0) {
            Logger.debug("");
            currentAngle = 360;
        }
        if (progress >= 1) {
            Logger.debug("");
            currentAngle = 360;
        }
        postInvalidate();
    }

    /**
     * Stops all three animators so their listeners no longer update the angle or post redraws for
     * a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("");
        progressAnimator.cancel();
        emptyAnimator.cancel();
        fullAnimator.cancel();
    }

    /**
     * When an animation is pending, this pass only starts it and draws nothing; the animator's
     * postInvalidate calls bring the following passes, which go through drawByState.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Logger.debug("");
        Log.e("","");
        this.canvas = canvas;

        if (isInEditMode()) {
            return;
        }

        if (animationPending) {
            animationPending = false;
            startAnimations();
        } else {
            drawByState();
        }
    }

    /**
     * Draws the partial mode as two arcs that both grow with the animated sweep: a completed arc
     * from 0 to the sweep and a remaining-share arc that ends at 360, scaled so that both reach
     * their true sizes together.
     */
    public final void drawGradientProgress() {
        Log.e("","");
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);

        updateSize();
        // Moves the origin to the view centre and turns the canvas so that angle 0 points to the
        // top and positive angles run clockwise.
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(-90f, 0f, 0f);

        this.sweepAngle = getAngle();

        float STROK = dp(24);// 画笔粗细
        RectF oval2 = new RectF(-radius, -radius, radius, radius);// 设置一个圆圈区域

        resetPaint();
        paint.setStrokeWidth(STROK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The remaining arc grows in proportion to the completed one: with progress 0.6 and the
        // final sweep of 216 it spans (0.4*216)/0.6 = 144 degrees from 216, and at sweep 108 it
        // spans 72 from 288; progress is above 0 here, so the division is defined.
        float startAngel = 360 - (1 - progress) * sweepAngle / progress;
        float endAngel = (1 - progress) * sweepAngle / progress;

        // The gradient stops at 0, at the arc start and at the arc end, so the colour runs along
        // the remaining arc.
        SweepGradient sweepGradient = new SweepGradient(0, 0, HIGH_COLORS, new float[]{0f, startAngel / 360, (startAngel + endAngel) / 360});
        paint.setShader(sweepGradient);

        canvas.drawArc(oval2, startAngel, endAngel, false, paint);

        // For progress below 0.025 all three stops take the first LOW colour, so the short arc is
        // drawn in one solid colour.
        if ( 0 < this.progress &&  this.progress < 0.025f){
            int[] high_colors = new int[]{LOW_COLORS[0], LOW_COLORS[0], LOW_COLORS[0]};
            sweepGradient = new SweepGradient(0, 0, high_colors, new float[]{0f, (sweepAngle + 0) / 360, 1f});
            paint.setShader(sweepGradient);
        }else{
            sweepGradient = new SweepGradient(0, 0, LOW_COLORS, new float[]{0f, (0 + sweepAngle) / 360, 1f});
            paint.setShader(sweepGradient);
        }
        canvas.drawArc(oval2, 0, sweepAngle, false, paint);

        // 画标记
        if (this.sweepAngle >= this.progress * 360) {
            // Reached only once the sweep has reached progress*360, that is when the animation has
            // finished; undoing the rotation and then the translation returns to view coordinates,
            // which the marker methods use.
            canvas.rotate(90f, 0f, 0f);
            canvas.translate(-width / 2f, -height / 2f);
            drawLeftMarker(canvas);
            drawRightMarker(canvas);
        }
    }

    /**
     * Zero mode draws one ring that ends at the top (360) and grows counter-clockwise with the
     * sweep; progress*360 is at most 0 here, so the markers are drawn on every frame.
     */
    public final void drawOverProgress() {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);

        updateSize();
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(-90f, 0f, 0f);

        this.sweepAngle = getAngle();

        float STROK = dp(24);// 画笔粗细
        RectF oval2 = new RectF(-radius, -radius, radius, radius);// 设置一个圆圈区域

        resetPaint();
        paint.setStrokeWidth(STROK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // With sweep 90 the arc starts at 270 and spans 90, so its end always stays at the top.
        float startAngel = 360 - this.sweepAngle;
        Logger.debug("" + startAngel);
        float endAngel = this.sweepAngle;
        Logger.debug("" + endAngel);

        SweepGradient sweepGradient = new SweepGradient(0, 0, OVER_COLORS, new float[]{0f, 0.92f, 1f});
        paint.setShader(sweepGradient);

        canvas.drawArc(oval2, startAngel, endAngel, false, paint);
        // 画标记
        if (this.sweepAngle >= this.progress * 360) {
            canvas.rotate(90f, 0f, 0f);
            canvas.translate(-width / 2f, -height / 2f);
            drawLeftMarker(canvas);
            drawRightMarker(canvas);
        }

    }

    /**
     * Full mode draws one ring that starts at the top and grows clockwise; the markers appear only
     * once the sweep reaches 360.
     */
    public final void drawFullProgress() {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);

        updateSize();
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(-90f, 0f, 0f);

        this.sweepAngle = getAngle();

        float STROK = dp(24);// 画笔粗细
        RectF oval2 = new RectF(-radius, -radius, radius, radius);// 设置一个圆圈区域

        resetPaint();
        paint.setStrokeWidth(STROK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        float startAngel = 0;
        float endAngel = this.sweepAngle;

        SweepGradient sweepGradient = new SweepGradient(0, 0, MID_COLORS, new float[]{0f, 0.92f, 1f});
        paint.setShader(sweepGradient);

        canvas.drawArc(oval2, startAngel, endAngel, false, paint);
        // 画标记
        if (this.sweepAngle >= this.progress * 360) {
            canvas.rotate(90f, 0f, 0f);
            canvas.translate(-width / 2f, -height / 2f);
            drawLeftMarker(canvas);
            drawRightMarker(canvas);
        }
    }

    /**
     * The three bands do not overlap, so at most one drawing method runs per pass.
     */
    public final void drawByState() {
        if (0 < progress && progress < 1) {
            Logger.debug("");
            drawGradientProgress();
        }
        if (progress <= 0) {
            Logger.debug("");
            drawOverProgress(); // 0 %
        }
        if (progress >= 1) {
            Logger.debug("");
            drawFullProgress(); // 100 %
        }
    }

    /**
     * Uses the same bands as drawByState, so the animator that is started matches the drawing
     * method that later reads its angle.
     */
    public final void startAnimations() {
        if (0 < progress && progress < 1) {
            Logger.debug("");
            progressAnimator.start(); // 0~100 %
        }
        if (progress <= 0) {
            Logger.debug("");
            emptyAnimator.start(); // 0 %
        }
        if (progress >= 1) {
            Logger.debug("");
            fullAnimator.start();  // 100 %
        }
    }

    /**
     * Places the left label at the middle of the remaining-share arc, measured counter-clockwise
     * from the top, at distance radius+dp(17) from the centre; in this method y is the horizontal
     * offset and x the vertical one, as translate(y, x) shows.
     */
    public final void drawLeftMarker(Canvas canvas) {
        if (canvas == null || saleData == null) {
            return;
        }
        canvas.save();
        updateSize();

        // Half of the remaining share as a fraction of the circle; for example progress 0.6 gives
        // 0.2, which is 72 degrees.
        double value = (1 - progress) / 2; // 起始值

        float x;
        float y;
        boolean haveJoinPoint = true;

        Logger.debug(String.format("", value * 360));

        // This branch uses angle-90 with sine and cosine swapped, which gives the same point as
        // the formula in the branch below.
        if (value > 0.25 && value <= 0.5) {
            x = height / 2f + (float) ((radius + dp(12) + dp(5)) * Math.sin(Math.toRadians(value * 360 - 90))); // x移动距离
            y = width / 2f - (float) ((radius + dp(12) + dp(5)) * Math.cos(Math.toRadians(value * 360 - 90))); // y移动距离

            // When the point lands within dp(7) past the ring's bottom, the marker moves to the
            // left side at centre height and the dot is dropped; progress 0 gives value 0.5, which
            // lands at the bottom and moves.
            if (x >= height / 2f + radius + dp(7)) {
                y = width / 2f - radius - dp(12) - dp(5);
                x = height / 2f;
                haveJoinPoint = false;
            }
        } else if (value <= 0.25) {
            y = width / 2f - (float) ((radius + dp(12) + dp(5)) * Math.sin(Math.toRadians(value * 360))); // y移动距离
            x = height / 2f - (float) ((radius + dp(12) + dp(5)) * Math.cos(Math.toRadians(value * 360))); // x移动距离

            Logger.debug("" + (height / 2f - radius - dp(7)));
            // The same move happens near the top: progress 1 gives value 0, which lands straight
            // above the centre; with progress 0.6 and a radius of 60dp the point is only about
            // 24dp above the centre and stays.
            if (x <= height / 2f - radius - dp(7)) {
                Logger.debug("" + x);
                y = width / 2f - radius - dp(12) - dp(5);
                x = height / 2f;
                haveJoinPoint = false;
            }
        } else {
            // Reached only for a value above 0.5, which needs a negative progress; the marker goes
            // to the left side at centre height and keeps its dot.
            y = width / 2f - radius - dp(12) - dp(5);
            x = height / 2f;
            haveJoinPoint = true;
        }
        canvas.translate(y, x); // 移动

        // NONE stays only if neither comparison holds, which happens when the coordinate is NaN;
        // then the dot is drawn without a leader line.
        Direction direction = Direction.NONE;

        // A point at exactly centre height counts as DOWN here, while drawRightMarker counts it as
        // UP.
        if (x >= height / 2f) {
            direction = Direction.DOWN;
        } else if (x < height / 2f) {
            direction = Direction.UP;
        }

        // A dp(3)-stroked dot of radius dp(1.5) marks the arc, then a dp(7) diagonal leader runs
        // away from the ring and the origin moves to its end, so the label line starts there.
        if (haveJoinPoint) {
            float POINT_ROUND_LEFT = dp(3);
            resetPaint();
            paint.setColor(Color.parseColor(""));
            paint.setStrokeWidth(POINT_ROUND_LEFT);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawCircle(0, 0, POINT_ROUND_LEFT / 2, paint); // 起始点画半径 POINT_ROUND_LEFT / 2 的圆
            resetPaint();
            paint.setColor(Color.parseColor(""));
            paint.setStrokeWidth(dp(1));
            paint.setStyle(Paint.Style.STROKE);
            if (direction == Direction.UP) {
                canvas.drawLines(new float[]{0, 0, -dp(7), -dp(7)}, paint); // 向左上方构造标记折线
                canvas.translate(-dp(7), -dp(7)); // 继续移动位置
            } else if (direction == Direction.DOWN) {
                canvas.drawLines(new float[]{0, 0, -dp(7), +dp(7)}, paint); // 向左下方构造标记折线
                canvas.translate(-dp(7), +dp(7)); // 继续移动位置
            }
        }

        // 设置文本显示
        resetPaint();
        paint.setColor(Color.parseColor(""));
        paint.setStrokeWidth(dp(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(dp(13));
        // The label's width at 13dp sets how far the horizontal line runs to the left, and both
        // texts are placed from it.
        float textWidthMeasure = paint.measureText("");
        canvas.drawLines(new float[]{0, 0, -textWidthMeasure - dp(7), 0}, paint); // 画标注线

        resetPaint();

        // With a non-empty amount, a small 10dp prefix and then the amount at 12dp are drawn below
        // the line; otherwise only the amount, shifted by dp(7).
        if (!TextUtils.isEmpty(saleData.getOmnichannelDealMoneyShow())) {

            paint.setColor(Color.parseColor(""));
            paint.setTextSize(dp(10));
            canvas.drawText("", -textWidthMeasure - dp(9), dp(16), paint); // 绘制文字

            paint.setColor(Color.parseColor(""));
            paint.setTextSize(dp(12));
            canvas.drawText(emptyIfNull(saleData.getOmnichannelDealMoneyShow()), -textWidthMeasure - dp(2), dp(16), paint); // 绘制文字

        } else {
            paint.setColor(Color.parseColor(""));
            paint.setTextSize(dp(12));
            canvas.drawText(emptyIfNull(saleData.getOmnichannelDealMoneyShow()), -textWidthMeasure - dp(7), dp(16), paint); // 绘制文字
        }

        resetPaint();
        paint.setColor(Color.parseColor(""));
        paint.setTextSize(dp(13));
        // The label is drawn above the line at the same 13dp size it was measured with.
        canvas.drawText("", -textWidthMeasure - dp(7), -dp(7), paint);
        // Restoring the state saved above undoes every translation, so drawRightMarker starts
        // again from view coordinates.
        canvas.restore();
    }

    /**
     * Mirrors drawLeftMarker for the completed share: the point sits at progress/2 of the circle
     * clockwise from the top, and the line and texts run to the right.
     */
    public final void drawRightMarker(Canvas canvas) {
        if (canvas == null || saleData == null) {
            return;
        }
        canvas.save();

        updateSize();

        // For example progress 0.6 gives 0.3, which is 108 degrees, just past the right-hand
        // horizontal, so the first branch handles it.
        double value = progress / 2;
        Logger.debug(String.format("", value * 360));
        float x;
        float y;
        boolean haveJoinPoint = true;

        if (value > 0.25 && value <= 0.5) {
            x = height / 2f + (float) ((radius + dp(12) + dp(5)) * Math.sin(Math.toRadians(value * 360 - 90))); // x移动距离
            y = width / 2f + (float) ((radius + dp(12) + dp(5)) * Math.cos(Math.toRadians(value * 360 - 90))); // y移动距离

            if (x >= height / 2f + radius + dp(7)) {
                y = width / 2f + radius + dp(12) + dp(5);
                x = height / 2f;
                haveJoinPoint = false;
            }
        } else if (value <= 0.25) {
            y = width / 2f + (float) ((radius + dp(12) + dp(5)) * Math.sin(Math.toRadians(value * 360))); // y移动距离
            x = height / 2f - (float) ((radius + dp(12) + dp(5)) * Math.cos(Math.toRadians(value * 360))); // x移动距离

            Logger.debug("" + (height / 2f - radius - dp(7)));
            if (x <= height / 2f - radius - dp(7)) {
                Logger.debug("" + x);
                y = width / 2f + radius + dp(12) + dp(5);
                x = height / 2f;
                haveJoinPoint = false;
            }
        } else {
            y = width / 2f + radius + dp(12) + dp(5);
            x = height / 2f;
            haveJoinPoint = true;
        }
        canvas.translate(y, x); // 移动

        Direction direction = Direction.NONE;

        // The tie goes to UP here, the reverse of drawLeftMarker, so a marker moved to centre
        // height leans upward on the right.
        if (x > height / 2f) {
            direction = Direction.DOWN;
        } else if (x <= height / 2f) {
            direction = Direction.UP;
        }
        // 开始画标注点
        if (haveJoinPoint) {
            float POINTROUND_RIGHT = dp(3);
            resetPaint();
            paint.setColor(Color.parseColor(""));
            paint.setStrokeWidth(POINTROUND_RIGHT);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawCircle(0, 0, POINTROUND_RIGHT / 2, paint); // 起始点画半径 POINTROUND_RIGHT / 2 的圆
            resetPaint();
            paint.setColor(Color.parseColor("")); // 折线颜色
            paint.setStrokeWidth(dp(1));
            paint.setStyle(Paint.Style.STROKE);
            if (direction == Direction.UP) {
                canvas.drawLines(new float[]{0, 0, dp(7), -dp(7)}, paint); // 向右上方构造标记折线
                canvas.translate(dp(7), -dp(7)); // 继续移动位置
            } else if (direction == Direction.DOWN) {
                canvas.drawLines(new float[]{0, 0, dp(7), +dp(7)}, paint); // 向右下方构造标记折线
                canvas.translate(dp(7), +dp(7)); // 继续移动位置
            }
        }

        resetPaint();
        paint.setColor(Color.parseColor(""));
        paint.setStrokeWidth(dp(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(dp(13));
        float textWidthMeasure = paint.measureText("");
        // The right line is dp(3) longer than the left one, with length textWidthMeasure+dp(10).
        canvas.drawLines(new float[]{0, 0, textWidthMeasure + dp(10), 0}, paint); // 画标注线
        resetPaint();

        if (!TextUtils.isEmpty(saleData.getOnlineDealMoneyShow())) {

            paint.setColor(Color.parseColor(""));
            paint.setTextSize(dp(10));
            // The prefix's x is set from the amount's width measured at the 10dp size now on the
            // paint.
            canvas.drawText("", (textWidthMeasure - paint.measureText(emptyIfNull(saleData.getOnlineDealMoneyShow())) + dp(0)), dp(16), paint); // 绘制文字
        }

        paint.setColor(Color.parseColor(""));
        paint.setTextSize(dp(12));
        // Subtracting the amount's width from textWidthMeasure+dp(10) puts its right edge at the
        // end of the line, so amounts of any length stay right-aligned.
        canvas.drawText(emptyIfNull(saleData.getOnlineDealMoneyShow()), (textWidthMeasure - paint.measureText(emptyIfNull(saleData.getOnlineDealMoneyShow())) + dp(10)), dp(16), paint); // 绘制文字

        resetPaint();
        paint.setColor(Color.parseColor(""));
        paint.setTextSize(dp(13));
        canvas.drawText("", dp(10), -dp(7), paint);
        canvas.restore();
    }

    /**
     * The draw methods read the angle through this method once per pass into sweepAngle.
     */
    private float getAngle() {
        return currentAngle;
    }

    /**
     * Direction of the marker polyline from the join point.
     */
    public enum Direction {
        UP,
        DOWN,
        NONE
    }


    /**
     * Called again inside each marker method, so marker positions use the current view size even
     * though the draw methods have already set it.
     */
    public final void updateSize() {
        width = getWidth();
        height = getHeight();
    }

    /**
     * Stores the sales record, turns its percent text into progress, then rebuilds the animators
     * and marks an animation as pending; it does not itself request a redraw, so the animation
     * starts on the next onDraw.
     */
    public void setData(NewHomePage.SaleMesBean data) {
        saleData = data;
        if( saleData.getOnlineDealPercent() != null) {
            NumberFormat nf = NumberFormat.getPercentInstance();
            try {
                // Parses with the default locale's percent format, so for example "60%" becomes
                // 0.6; if parsing fails, progress keeps its previous value.
                Number num = nf.parse(saleData.getOnlineDealPercent());
                if (num.floatValue() <= 0) {
                    progress = 0f;
                }
                if (num.floatValue() >= 1) {
                    progress = 1f;
                }
                // Runs after the two clamps, so values already in range pass through unchanged;
                // for example "150%" ends at 1 and "-5%" at 0.
                if (num.floatValue() >= 0 && num.floatValue() <= 1) {
                    progress = num.floatValue();
                }
                // Progress just below full is capped at 0.92: "97%" draws as 0.92, while exactly
                // "100%" switches to the full-ring mode.
                if( progress < 1 && progress > 0.92f){
                    progress = 0.92f;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Must come after progress is updated, because progressAnimator's end angle is read from
        // progress when it is built.
        setupAnimators();
        animationPending = true;
    }
}

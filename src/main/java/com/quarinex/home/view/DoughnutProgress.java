/*
 * Draws an animated two-color progress ring on a SurfaceView. The animator sweeps targetAngle from
 * 0 to 360 × progress, and each frame calls drawProgress, which locks the surface and paints two
 * round-capped arcs. The first draw starts the animation, and later draws paint the finished
 * state. A click lowers progress by 0.05 and replays the animation. Drawing happens only while the
 * surface exists, and destroying the surface cancels the animator.
 */
package com.quarinex.home.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.common2.DensityUtil;

public class DoughnutProgress extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Size in pixels used when the parent gives no size, and the upper limit when the parent gives
	 * an at-most size.
	 */
	public static final int DEFAULT_SIZE = 400;
	/**
	 * The ring's radius as a fraction of half the smaller side. For a 400x400 view, the track
	 * spans -160 to 160 around the centre.
	 */
	public static final float RING_RATIO = .8f;
	public static final float INNER_RATIO = .18f;
	public static final float SHADOW_RATIO = .9f;
	public static final float STROKE_DP = 5f;

	public static final int ALPHA_FULL = 255;
	public static final int GRADIENT_GREEN_1 = 165;
	public static final int GRADIENT_BLUE_1 = 2;
	public static final int ALPHA_FULL_2 = 255;
	public static final int GRADIENT_GREEN_2 = 73;
	public static final int GRADIENT_ZERO = 0;
	public static final int TRACK_ALPHA = 30;
	public static final int TRACK_ALPHA_FULL = 255;

	public static int[] GRADIENT_ORANGE_RED = new int[]{
			Color.argb(ALPHA_FULL, ALPHA_FULL, GRADIENT_GREEN_1, GRADIENT_BLUE_1),
			Color.argb(ALPHA_FULL_2, ALPHA_FULL, GRADIENT_GREEN_2, GRADIENT_ZERO),
	};
	public static int[] GRADIENT_PURPLE_BLUE = new int[]{
			Color.parseColor("#BE64DC"),
			Color.parseColor("#3570FE"),
	};

	public static int[] DEFAULT_GRADIENT = new int[]{
			Color.parseColor("#BE64DC"),
			Color.parseColor("#3570FE"),
	};

	public Paint paint = new Paint();
	public float viewWidth;
	public float viewHeight;
	public float radius;
	public float currentAngle = 0;
	/**
	 * Fraction of the ring taken by the first arc; stepAndRestart lowers it to no less than 0.05.
	 */
	public float progress = .45f;
	public ValueAnimator animator;
	public float targetAngle;
	public boolean firstDraw = true;
	public float innerScale;
	public float outerScale;
	public int animDuration = 800;

	public DoughnutProgress(Context context) {
		super(context);
		initView();
	}

	public DoughnutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DoughnutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

    /**
     * 清空画布
     */
    public void clearCanvas() {
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas(null);
            // lockCanvas returns null when no surface exists, and the exception that follows is
            // ignored. The canvas is posted only if it was locked.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        } catch (Exception e) {

        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

	public final void drawProgress() {
		Canvas canvas = getHolder().lockCanvas();
		// Returns without drawing when the surface is not ready.
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
		updateSize();
		final float strokeWidth = DensityUtil.dp2px(25f);
		canvas.translate(viewWidth/2, viewHeight / 2);
		// Rotating by -90 puts angle 0 at the top, so both arcs start from twelve o'clock.
		canvas.rotate(-90, 0, 0);
		currentAngle = targetAngle;
		RectF track = new RectF(-radius *RING_RATIO, -radius *RING_RATIO, radius *RING_RATIO, radius *RING_RATIO);
		resetPaint();
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Scales the second arc so the two arcs fill the circle together at the end. With progress
		// 0.45 and an angle of 162, the second arc starts at 360 - 198 = 162 and sweeps 198.
		// Halfway, at 81, it starts at 261 and sweeps 99, growing back from 360.
		float startAngle = 360f - currentAngle * (1f - progress) / progress;
		float endAngle = currentAngle * (1f - progress) / progress;
		// Gradient stops are given as fractions of a full turn, so each color runs along only its
		// own arc.
		SweepGradient gradient = new SweepGradient(0, 0, GRADIENT_PURPLE_BLUE, new float[]{
				 startAngle/ 360,(startAngle + endAngle) / 360
		});
		paint.setShader(gradient);
		canvas.drawArc(track,startAngle, endAngle,false,paint);
		SweepGradient gradient3rd = new SweepGradient(0, 0, GRADIENT_ORANGE_RED, new float[]{
				0,  (currentAngle + 0) / 360
		});
		paint.setShader(gradient3rd);
		canvas.drawArc(track,0, currentAngle,false,paint);
		getHolder().unlockCanvasAndPost(canvas);
	}

	public final void drawAtProgress() {
		// Jumps straight to the final angle without animating.
		targetAngle = 360 * progress;
		drawProgress();
	}

	public final void initView() {
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		this.setZOrderOnTop(false);
		setFocusable(true);
		setBackgroundColor(Color.parseColor("#00ffffff"));
		setupAnimator();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				stepAndRestart();
			}
		});
	}
	public final void resetPaint() {
		paint.reset();
		paint.setAntiAlias(true);
	}

	/**
	 * The end angle is fixed when the animator is built, so it must be rebuilt after progress
	 * changes.
	 */
	public final void setupAnimator() {
		float maxAngle = 360 * progress;
		animator  = ValueAnimator.ofPropertyValuesHolder(
				PropertyValuesHolder.ofFloat("angle", 0, maxAngle));

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override public void onAnimationUpdate(ValueAnimator animation) {
				targetAngle = toFloat(animation.getAnimatedValue("angle"));
				drawProgress();
			}
		});
		animator.setDuration(animDuration);
		animator.setRepeatCount(0);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	public final float toFloat(Object value) {
		return ((Number)value).floatValue();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
	}

	public final int measureSize(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		switch (mode) {
			case MeasureSpec.UNSPECIFIED:
				// Example: unspecified gives 400, at-most 1000 gives 400, exactly 600 gives 600;
				// the at-most case falls through to the exact case's break.
				size = DEFAULT_SIZE;
				break;
			case MeasureSpec.AT_MOST:
				size = Math.min(DEFAULT_SIZE, size);
			case MeasureSpec.EXACTLY:
			default:
				break;
		}
		return size;
	}

	public final void updateSize() {
		viewWidth = getWidth();
		viewHeight = getHeight();
		radius = Math.min(viewWidth, viewHeight) / 2;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode()) {
		}
		else {
			// Only the first draw animates; later invalidations repaint the finished state at
			// once.
			if (firstDraw) {
				startAnimator();
			} else {
				drawAtProgress();
			}
			firstDraw = false;
		}
	}

	public final void startAnimator() {
		animator.start();
	}

	public final void stepAndRestart() {
		clearCanvas();
		// For example, progress goes 0.45 → 0.40 → … → 0.05, and then stays at 0.05.
		progress = Math.max(progress - .05f, .05f);
		animator.cancel();
		setupAnimator();
		// The replay starts after 250 ms, leaving the cleared surface empty until then.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startAnimator();
			}
		}, 250);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			// Fills a new surface with white before any progress is drawn.
			canvas.drawColor(Color.WHITE);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops update callbacks so no more frames are drawn onto the destroyed surface.
		animator.cancel();
	}
}

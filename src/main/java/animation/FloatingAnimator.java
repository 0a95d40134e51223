/*
 * Floats a view up through its parent along a random cubic Bezier path while it fades and grows
 * in, then removes it when the motion ends. animateView adds the view, picks or builds a
 * BezierEvaluator, and runs the createFadeAnimator set together with the createMoveAnimator
 * animator. PositionUpdater moves the view and fades it late in the flight, and
 * RemoveOnEndListener takes it out of the parent. The first maxItems calls each build and cache a
 * new path; later calls reuse a random cached one. setSize and setMargins must run before
 * animateView, because positions and random points come from width, height and the margins.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class FloatingAnimator extends PathAnimator {

    /**
     * fadeDuration drives the grow-and-fade-in set and duration drives the whole upward move, both
     * in milliseconds as passed to setDuration.
     */
    public FloatingAnimator(int fadeDuration, int duration) {
        this.fadeDuration = fadeDuration;
        moveDuration = duration;
    }

    @Override
    public void animateView(final View view, final ViewGroup parent, RelativeLayout.LayoutParams params) {
        // The view is added before animating so the animators act on an attached view;
        // RemoveOnEndListener undoes this when the set ends.
        parent.addView(view, params);

        BezierEvaluator evaluator;
        count++;
        // Calls 1 to maxItems store their new path under keys 1 to maxItems, so later picks always
        // land on a filled key: for nextInt() of -23, -23 % 10 is -3, abs gives 3, and plus 1
        // gives key 4.
        if (count > maxItems) {
            // 使用已经建立好的Bezier动画
            int index = Math.abs((random.nextInt() % maxItems)) + 1;
            evaluator = pathCache.get(index);
        } else {
            // 创建Bezier动画
            PointF ctr1 = randomPoint(1);
            // ctr2 uses scale 2, so its y is halved and it sits nearer the top than ctr1.
            PointF ctr2 = randomPoint(2);
            evaluator = createEvaluator(ctr1, ctr2);
            pathCache.put(count, evaluator);
        }

        AnimatorSet fadeAnimator = createFadeAnimator(view);
        ValueAnimator moveAnimator = createMoveAnimator(evaluator, view);
        AnimatorSet animatorSet = new AnimatorSet();
        // Playing both together starts the fade-in and the move at once; the set ends after the
        // longer of the two.
        animatorSet.playTogether(fadeAnimator, moveAnimator);
        animatorSet.addListener(new RemoveOnEndListener(view, parent));
        animatorSet.start();
    }

    public final ValueAnimator createMoveAnimator(BezierEvaluator evaluator, final View view) {
        // The path starts horizontally centred within width minus marginX, at height minus
        // marginY, and ends at y 0 within 99 pixels either side of that centre; e.g. width 1080
        // and marginX 80 give start x 500 and end x between 401 and 599.
        PointF startPoint = new PointF((width - marginX) / 2.0f, height - marginY);
        int mid = (width - marginX) / 2;
        float dx = (random.nextBoolean() ? 1 : -1) * random.nextInt(100);
        PointF endPoint = new PointF(mid + dx, 0);
        ValueAnimator moveAnimator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        moveAnimator.addUpdateListener(new PositionUpdater(view));
        moveAnimator.setInterpolator(new SineInOutInterpolator());
        moveAnimator.setDuration(moveDuration);
        return moveAnimator;
    }

    public final AnimatorSet createFadeAnimator(final View view) {
        AnimatorSet set = new AnimatorSet();
        // Alpha and both scales rise from 0.2 to 1 linearly over fadeDuration.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(fadeAnimator, scaleXAnimator, scaleYAnimator);
        set.setDuration(fadeDuration);
        return set;
    }


    public class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {

        public View view;

        public PositionUpdater(View target) {
            view = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is the point BezierEvaluator computed for this frame.
            PointF point = (PointF) animation.getAnimatedValue();
            view.setX(point.x);
            view.setY(point.y);
            // Past 0.6 of the move, alpha is overwritten with 1 minus the fraction, e.g. 0.8 gives
            // alpha 0.2, so the view fades out near the top.
            if (animation.getAnimatedFraction() > 0.6) {
                view.setAlpha(1 - animation.getAnimatedFraction());
            }
        }
    }

    public class SineInOutInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float output;
            // The two halves meet at 0.5 with output 0.5: 0.25 maps to sin(π/4)/2 ≈ 0.354 and 0.75
            // to (2 − 0.707)/2 ≈ 0.646, so motion is quickest at the ends and slowest mid-way.
            if (input <= 0.5) {
                output = (float) Math.sin((Math.PI * input));
            } else {
                output = (float) (2 - Math.sin((Math.PI * input)));
            }
            return output / 2;
        }
    }

    public class RemoveOnEndListener extends AnimatorListenerAdapter {

        public View view;
        public ViewGroup parent;

        public RemoveOnEndListener(View view, ViewGroup parent) {
            this.view = view;
            this.parent = parent;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            parent.removeView(view);
        }
    }

    /**
     * Number of animateView calls so far, also used as the cache key for paths built during the
     * first maxItems calls.
     */
    public int count;
    public int fadeDuration;
    public int moveDuration;
    public SparseArray<BezierEvaluator> pathCache = new SparseArray<>();

    public final PointF randomPoint(int scale) {
        int maxWidth = width - 100;
        int maxHeight = height - 100;
        PointF point = new PointF();
        // x lies in [0, width − 100) minus up to 49, so it can be slightly negative; width and
        // height must exceed 100, or Random.nextInt throws IllegalArgumentException.
        point.x = random.nextInt(maxWidth) - random.nextInt(50);
        point.y = (float) random.nextInt(maxHeight) / scale;
        return point;
    }

    public int marginX, marginY;

    public void setMargins(int x, int y) {
        marginX = x;
        marginY = y;
    }

    public int width, height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

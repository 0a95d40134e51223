/*
 * Base for view animators that move a view along a cubic Bezier path: subclasses implement
 * animateView, and createEvaluator wraps two control points into a BezierEvaluator whose start and
 * end points come from the ValueAnimator that uses it.
 */
package animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Random;

public abstract class PathAnimator {

    public abstract void animateView(View view, ViewGroup parent, RelativeLayout.LayoutParams params);

    /**
     * Caps how many distinct paths a subclass builds before it starts reusing them.
     */
    public final int maxItems = 10;

    public Random random = new Random();

    public BezierEvaluator createEvaluator(PointF ctrPoint1, PointF ctrPoint2) {
        return new BezierEvaluator(ctrPoint1, ctrPoint2);
    }

    public class BezierEvaluator implements TypeEvaluator<PointF> {

        public BezierEvaluator(PointF ctr1, PointF ctr2) {
            controlPoint1 = ctr1;
            controlPoint2 = ctr2;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // evaluate blends the four points with the cubic weights (1−t)³, 3(1−t)²t, 3(1−t)t²
            // and t³; at fraction 0.5 these are 0.125, 0.375, 0.375 and 0.125. Fraction 0 and 1
            // give exactly the start and end points, and each call returns a new PointF.
            float f_t = 1 - fraction;

            PointF point = new PointF();
            point.x = (float) Math.pow(f_t, 3) * startValue.x
                    + (float) Math.pow(f_t, 2) * 3 * fraction * controlPoint1.x
                    + (float) Math.pow(fraction, 2) * (3 * f_t) * controlPoint2.x
                    + (float) Math.pow(fraction, 3) * endValue.x;

            point.y = (float) Math.pow(f_t, 3) * startValue.y
                    + (float) Math.pow(f_t, 2) * 3 * fraction * controlPoint1.y
                    + 3 * f_t * fraction * fraction * controlPoint2.y
                    + (float) Math.pow(fraction, 3) * endValue.y;

            return point;
        }

        public PointF controlPoint1;
        public PointF controlPoint2;
    }
}

/*
 * Adds pinch-zoom recognition on top of multi-touch dragging. Each event goes first to the
 * platform ScaleGestureDetector, whose onScale callback forwards the scale factor and focus point
 * to the listener, and then through the inherited handling.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class ScaleDetector extends MultiTouchDetector {
    public final ScaleGestureDetector scaleDetector;

    public ScaleDetector(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(),
                        detector.getFocusX(),
                        detector.getFocusY()
                );
                // Returning true marks the step as handled, so the next factor is measured from
                // this event rather than accumulated.
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The scale detector's return value is not used; the result comes from the inherited
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}

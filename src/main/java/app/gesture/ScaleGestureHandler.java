/*
 * Contract for a touch handler that takes a gesture listener, consumes events and reports scaling.
 */
package app.gesture;

import android.view.MotionEvent;

public interface ScaleGestureHandler {
    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();
}

/*
 * Reads vertical finger movement from a view's touch events and reports direction to a listener.
 * An optional external listener then decides whether the event is consumed; without one, the event
 * is never consumed.
 */
package app.scroll2;

import android.view.MotionEvent;
import android.view.View;

public class TouchDirectionDetector implements View.OnTouchListener {

    public float touchDownY;
    public float lastTouchY;

    public View.OnTouchListener    externalListener;
    public ScrollDirectionListener directionListener;

    public TouchDirectionDetector(View.OnTouchListener externalListener, ScrollDirectionListener listener) {
        this.externalListener = externalListener;
        this.directionListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            lastTouchY = event.getY();
            // Distance is measured from the ACTION_DOWN point, not the previous move, so once past
            // 50 px every further move repeats the callback. Example: down at 400 and a move to
            // 340 give 60, which reports down.
            if ((touchDownY - lastTouchY) > 50) {
                if (directionListener != null) {
                    directionListener.onScrollDown();
                }
            } else if ((lastTouchY - touchDownY) > 50) {
                if (directionListener != null) {
                    directionListener.onScrollUp();
                }
            }
        }
        if (externalListener != null) {
            return externalListener.onTouch(v, event);
        }
        return false;
    }
}

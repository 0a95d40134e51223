/*
 * Keeps one finger as the active pointer while others come and go, then hands each event to the
 * base detector. onTouchEvent updates activePointerId from the action, derives activePointerIndex
 * from it, and only then delegates. As a result, getActiveX and getActiveY, when called during or
 * after that delegation, read the current event's index.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import app.compat.CompatUtils;

@TargetApi(5)
public class MultiTouchDetector extends TouchDetectorBase {
    public static final int INVALID_POINTER_ID = -1;
    /**
     * Holds a pointer id, which stays fixed while the finger is down; the finger's index can
     * change between events.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public MultiTouchDetector(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent event) {
        // getX(int) throws for an index of -1 or one out of range, and the first pointer's X is
        // then used instead.
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = CompatUtils.getActionIndexCompat(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // the active pointer went up, so another pointer becomes active
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // The last touch coordinates move to the new active pointer, so they match the
                    // finger that is tracked from now on.
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
            default:
                break;
        }

        // After UP or CANCEL the id is invalid, so id 0 is looked up instead. A missing id yields
        // -1, which getActiveX and getActiveY absorb.
        activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}

/*
 * Receives each MotionEvent forwarded by TouchDispatcher.dispatchTouch.
 */
package app.data;

import android.view.MotionEvent;

public interface TouchListener {
    void dispatchTouch(MotionEvent ev);
}

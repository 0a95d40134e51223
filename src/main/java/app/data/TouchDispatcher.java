/*
 * Static fan-out of touch events. dispatchTouch calls primaryDelegate first, then each registered
 * delegate in insertion order. Because delegates is a CopyOnWriteArrayList, a listener may add or
 * remove delegates during a dispatch without ConcurrentModificationException. The loop already
 * running keeps iterating its own snapshot.
 */
package app.data;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TouchDispatcher {

    public static List<TouchListener> delegates = new CopyOnWriteArrayList<>();
    public static TouchListener primaryDelegate;

    public static void addDelegate(TouchListener delegate) {
        // Skips an instance already in the list, so the list calls each listener once per event.
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public static void dispatchTouch(MotionEvent ev) {
        if (primaryDelegate != null) {
            primaryDelegate.dispatchTouch(ev);
        }
        if (null != delegates) {
            for (TouchListener delegate : delegates) {
                delegate.dispatchTouch(ev);
            }
        }
    }

    public static void removeDelegate(TouchListener delegate) {
        if (null != delegates && null != delegate) {
            delegates.remove(delegate);
        }
    }

}

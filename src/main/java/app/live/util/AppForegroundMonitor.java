/*
 * Tracks whether the app has any started activity and tells a listener about transitions.
 * registerCallbacks hooks activity lifecycle events on the Application and counts started and
 * created activities. The first start raises onForeground, the last stop raises onBackground and
 * the last destroy raises onDestroyed. The start and stop paths also write the shared static
 * currentState.
 */
package app.live.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lifecycle.SimpleActivityLifecycleCallbacks;

public class AppForegroundMonitor {

    public static final int STATE_FOREGROUND = 0;

    public static final int STATE_BACKGROUND = 1;

    /**
     * Starts at 0, equal to STATE_FOREGROUND, before any activity event arrives.
     */
    public static int currentState;

    public static int setCurrentState(int currentState) {
        AppForegroundMonitor.currentState = currentState;
        return currentState;
    }

    public static void registerCallbacks(Application application, ForegroundListener listener) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {

            // The counters belong to this one callback object, so each registerCallbacks call
            // counts on its own. Example: A starts (0 to 1, foreground), B starts (2), A stops
            // (1), B stops (0, background).
            public int startedCount = 0;
            public int createdCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount == 0) {
                    setCurrentState(STATE_FOREGROUND);
                    // The listener is called without a null check, so registerCallbacks needs a
                    // non-null listener.
                    listener.onForeground();
                }
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    setCurrentState(STATE_BACKGROUND);
                    listener.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdCount++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (--createdCount == 0) {
                    listener.onDestroyed();
                }
            }

        });
    }

    public interface ForegroundListener {
        void onForeground();
        void onDestroyed();
        void onBackground();
    }

    public static int getCurrentState() {
        return currentState;
    }

}

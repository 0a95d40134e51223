package service;

import android.os.SystemClock;

/**
 * Tells when the mine page was last shown to the user (the page calls notifyVisible each time it
 * comes into view).
 */
public final class VisibilityNotifier {

    private static long lastVisibleAt = -1;

    private VisibilityNotifier() {
    }

    public static void notifyVisible() {
        lastVisibleAt = SystemClock.elapsedRealtime();
    }

    /** The elapsed-realtime of the last showing, -1 before the first. */
    public static long lastVisibleAt() {
        return lastVisibleAt;
    }
}

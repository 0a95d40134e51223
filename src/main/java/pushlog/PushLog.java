package pushlog;

import android.util.Log;

/** The push client's log. */
public final class PushLog {

    public static final String TAG = "KPush";

    private PushLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}

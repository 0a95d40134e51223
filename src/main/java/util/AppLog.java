package util;

import android.util.Log;

/**
 * Log of the POS device drivers.
 */
public class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

package util;

import android.util.Log;

/**
 * Log of the POS device drivers.
 */
public class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Whether debug output is on for the drivers' tag ("setprop log.tag.AppLog DEBUG"). */
    public static boolean isDebug() {
        return Log.isLoggable("AppLog", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}

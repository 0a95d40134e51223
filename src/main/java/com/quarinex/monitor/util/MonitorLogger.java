package com.quarinex.monitor.util;

import android.util.Log;

/**
 * The monitor's own error log.
 */
public class MonitorLogger {
    public static final String TAG = "KWMonitor";

    public static void printErrorLogger(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

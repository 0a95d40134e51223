package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): the SDK's log file settings. */
public final class QNRTCEnv {
    private static boolean logFileEnabled;
    private static int logFileMaxCount;

    private QNRTCEnv() {
    }

    public static void setLogFileEnabled(boolean enabled) {
        logFileEnabled = enabled;
    }

    public static void setLogFileMaxCount(int count) {
        logFileMaxCount = count;
    }
}

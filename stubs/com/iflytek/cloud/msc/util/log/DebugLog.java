package com.iflytek.cloud.msc.util.log;

import android.util.Log;

/**
 * The iFlytek MSC SDK's log (the vendor SDK can't be had here): errors go to the platform log.
 */
public class DebugLog {
    public static void LogE(Throwable e) {
        Log.e("MscSpeechLog", String.valueOf(e), e);
    }
}

package com.qiniu.pili.droid.streaming;

import java.io.File;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): the SDK's log file, a file under the temporary folder while logging is on. */
public final class StreamingEnv {
    private static File logFile;

    private StreamingEnv() {
    }

    public static void startLogFile() {
        logFile = new File(System.getProperty("java.io.tmpdir"), "pldroid-streaming.log");
    }

    public static void stopLogFile() {
    }

    public static String getLogFilePath() {
        return logFile == null ? null : logFile.getAbsolutePath();
    }
}

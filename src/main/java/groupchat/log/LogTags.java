package groupchat.log;

import app.log.Logger;

/**
 * The group chat socket's log tag; its errors go to the app's logger under it.
 */
public class LogTags {
    public static final String TAG = "KSL_GROUP";

    public static void logError(String msg, Throwable e) {
        Logger.logError(TAG + " " + msg, e);
    }
}

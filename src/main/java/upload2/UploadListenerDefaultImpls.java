package upload2;

import media.MediaItem2;

/**
 * The default bodies of UploadListener's callbacks, for listeners that hand a callback on: a failure goes on to the
 * older two-argument failure callback, a pause is ignored.
 */
public final class UploadListenerDefaultImpls {

    public static void notifyFailed(UploadListener listener, MediaItem2 item, int errorCode, String errorMsg) {
        listener.onUploadFailed(errorCode, errorMsg);
    }

    public static void notifyPaused(UploadListener listener, MediaItem2 item) {
    }
}

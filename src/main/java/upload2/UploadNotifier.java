/*
 * Static helpers that take a listener plus failure, cancel or pause details. AbstractUploadTask
 * sends its legacy failure callback through notifyFailedLegacy.
 */
package upload2;

import media.MediaItem2;

public final class UploadNotifier {

    @Deprecated
    public static void notifyFailedLegacy(final UploadListener listener, final int errorCode, final String errorMsg) {
    }

    public static void notifyFailed(final UploadListener listener, final MediaItem2 item, final int errorCode, final String errorMsg) {
    }

    public static void notifyCanceled(final UploadListener listener, final MediaItem2 item) {
    }

    public static void onUploadPaused(final UploadListener listener, final MediaItem2 item) {
    }
}

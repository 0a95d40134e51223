/*
 * Provides static callback hooks whose bodies are all empty, so UploadEventListener's default
 * task, progress and cancel callbacks do nothing.
 */
package upload;

import media.MediaItem2;

public final class UploadCallbackNotifier {

    public static void notifyTaskCreated(UploadEventListener callback, MediaItem2 item, String taskId) {

    }


    public static void notifyProgress(UploadEventListener callback, MediaItem2 item, long uploaded, long total, int progress) {

    }


    public static void notifyCanceled(UploadEventListener callback, MediaItem2 item) {
    }
}

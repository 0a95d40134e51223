package upload;

import media.MediaItem2;

import upload2.UploadListener;

/**
 * An upload listener that needs only the outcome: the task, progress and cancel callbacks default to
 * UploadCallbackNotifier's (which do nothing), and a failure comes in the old form (code, message).
 */
public interface UploadEventListener extends UploadListener {
    @Override
    default void onUploadTaskCreated(MediaItem2 media, String taskId) {
        UploadCallbackNotifier.notifyTaskCreated(this, media, taskId);
    }

    @Override
    default void onUploadProgress(MediaItem2 media, long uploaded, long total, int percent) {
        UploadCallbackNotifier.notifyProgress(this, media, uploaded, total, percent);
    }

    @Override
    default void onUploadCanceled(MediaItem2 media) {
        UploadCallbackNotifier.notifyCanceled(this, media);
    }

    @Override
    default void onUploadFailed(MediaItem2 media, int errorCode, String errorMsg) {
        onUploadFailed(errorCode, errorMsg);
    }
}

package app.publish2;

import media.MediaItem2;
import upload2.UploadListener;
import upload2.UploadListenerDefaultImpls;

/**
 * An UploadListener whose callbacks other than success and the older failure have default bodies
 * (UploadListenerDefaults, UploadListenerDefaultImpls), so an implementer supplies only what it needs.
 */
public interface ImageUploadListener extends UploadListener {
    @Override
    default void onUploadTaskCreated(MediaItem2 item, String taskId) {
        UploadListenerDefaults.notifyTaskCreated(this, item, taskId);
    }

    @Override
    default void onUploadProgress(MediaItem2 item, long uploadedSize, long totalSize, int percent) {
        UploadListenerDefaults.notifyProgress(this, item, uploadedSize, totalSize, percent);
    }

    @Override
    default void onUploadCanceled(MediaItem2 item) {
        UploadListenerDefaults.notifyCanceled(this, item);
    }

    @Override
    default void onUploadFailed(MediaItem2 item, int errorCode, String errorMsg) {
        UploadListenerDefaultImpls.notifyFailed(this, item, errorCode, errorMsg);
    }

}

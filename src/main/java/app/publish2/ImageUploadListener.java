package app.publish2;

import media.MediaItem2;
import upload2.UploadListener;

/**
 * Re-declares three UploadListener callbacks so that every implementer must supply them.
 */
public interface ImageUploadListener extends UploadListener {
    @Override
    void onUploadTaskCreated(MediaItem2 item, String taskId);

    @Override
    void onUploadProgress(MediaItem2 item, long uploadedSize, long totalSize, int percent);

    @Override
    void onUploadCanceled(MediaItem2 item);

}

package upload;

import media.MediaItem2;

import upload2.UploadListener;

/**
 * Redeclares the three UploadListener callbacks with the same signatures.
 */
public interface UploadEventListener extends UploadListener {
    @Override
    void onUploadTaskCreated(MediaItem2 media, String taskId);

    @Override
    void onUploadProgress(MediaItem2 media, long uploaded, long total, int percent);

    @Override
    void onUploadCanceled(MediaItem2 media);
}

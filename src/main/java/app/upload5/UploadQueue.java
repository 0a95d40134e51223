package app.upload5;

import upload2.UploadQueueManager;
import upload2.UploadTask;

import java.util.List;

/**
 * Where upload tasks are kept: queued until they succeed, then completed.
 */
public interface UploadQueue {

    void bindQueueManager(UploadQueueManager manager);

    /**
     * False when the task is already queued.
     */
    boolean enqueue(UploadTask task);

    void moveToCompleted(UploadTask task);

    void remove(UploadTask task);

    void clear();

    List<UploadTask> getAllUploads();

    List<UploadTask> getQueuedUploads();

    List<UploadTask> getCompletedUploads();

    UploadTask getQueuedUpload(String taskId);

    UploadTask getCompletedUpload(String taskId);
}

package app.upload5;

import android.text.TextUtils;

import upload2.UploadQueueManager;
import upload2.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tasks in memory. The lists handed out are copies, so a caller may remove tasks while it
 * walks one.
 */
public class DefaultUploadQueue implements UploadQueue {

    public UploadQueueManager queueManager;
    private final List<UploadTask> queued = new ArrayList<>();
    private final List<UploadTask> completed = new ArrayList<>();

    @Override
    public void bindQueueManager(UploadQueueManager manager) {
        this.queueManager = manager;
    }

    @Override
    public synchronized boolean enqueue(UploadTask task) {
        if (task == null || queued.contains(task)) {
            return false;
        }
        completed.remove(task);
        return queued.add(task);
    }

    @Override
    public synchronized void moveToCompleted(UploadTask task) {
        queued.remove(task);
        if (!completed.contains(task)) {
            completed.add(task);
        }
    }

    @Override
    public synchronized void remove(UploadTask task) {
        queued.remove(task);
        completed.remove(task);
    }

    @Override
    public synchronized void clear() {
        queued.clear();
        completed.clear();
    }

    @Override
    public synchronized List<UploadTask> getAllUploads() {
        List<UploadTask> all = new ArrayList<>(queued);
        all.addAll(completed);
        return all;
    }

    @Override
    public synchronized List<UploadTask> getQueuedUploads() {
        return new ArrayList<>(queued);
    }

    @Override
    public synchronized List<UploadTask> getCompletedUploads() {
        return new ArrayList<>(completed);
    }

    @Override
    public synchronized UploadTask getQueuedUpload(String taskId) {
        return find(queued, taskId);
    }

    @Override
    public synchronized UploadTask getCompletedUpload(String taskId) {
        return find(completed, taskId);
    }

    private static UploadTask find(List<UploadTask> tasks, String taskId) {
        for (UploadTask task : tasks) {
            if (TextUtils.equals(task.getTaskId(), taskId)) {
                return task;
            }
        }
        return null;
    }
}

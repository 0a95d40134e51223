/*
 * Base download task that registers with a DownloadCenter and starts through that center's
 * DownloadManager, passing itself as the listener. Each listener callback becomes a status change
 * followed by a notification through the center. Subclasses supply the URL and file path.
 * onFinished is a hook that runs on cancel, failure, pause and success, always before listeners
 * hear of the change.
 */
package download;

import media.MediaItem2;
import media.UploadType;

/**
 * Status codes: 0 none, 1 starting, 2 downloading, 3 succeeded,
 * 4 failed, 5 paused, 7 canceled.
 */
public abstract class AbstractDownloadTask implements DownloadTask, LegacyDownloadListener {

    public DownloadCenter downloadCenter;
    public DownloadManager downloadManager;

    public int progress = 0;
    public int status = 0;

    public String taskId;

    /**
     * Static and shared by every task, so the throttle in onDownloadProgress limits notifications
     * across all downloads together, not per task; it is read and written only under LOCK.
     */
    public static long lastNotifyTime;
    public static final Object LOCK = new Object();
    public static final long UPDATE_INTERVAL_MS = 700L;

    public AbstractDownloadTask(DownloadCenter downloadCenter) {
        this.downloadCenter = downloadCenter;
        this.downloadManager = downloadCenter.getDownloadManager();
    }

    @Override
    public int getDownloadStatus() {
        return status;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.UN_KNOW;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    public boolean isCanceled() {
        return status == 7;
    }

    public boolean isDownloading() {
        return status == 1 || status == 2;
    }

    public boolean isFailed() {
        return status == 4;
    }

    public boolean isPaused() {
        return status == 5;
    }

    public boolean isSuccess() {
        return status == 3;
    }

    @Override
    public void onDownloadCanceled(String url) {
        setStatus(7);
        // The task is removed from the center before listeners are told, so they already see it
        // gone from the center's lists.
        downloadCenter.removeDownload(this);
        onFinished(true);
        downloadCenter.notifyListeners(this);
    }

    @Override
    public void onDownloadFailed(String url, MediaItem2 itemEntity, String errorInfo) {
        setStatus(4);
        onFinished(false);
        downloadCenter.notifyListeners(this);
    }

    @Override
    public void onDownloadPaused(String url) {
        setStatus(5);
        onFinished(false);
        downloadCenter.notifyListeners(this);

    }

    @Override
    public void onDownloadProgress(String url, long downloaded, long totalLength, int progress) {
        this.progress = progress;
        setStatus(2);
        synchronized (LOCK) {
            // throttle progress notifications across all tasks
            if (System.currentTimeMillis() - lastNotifyTime > UPDATE_INTERVAL_MS) {
                // Example: if the last notice was at t, events at t+300 ms and t+800 ms give one
                // drop and one notice, and the notice resets the clock; a dropped event still
                // updates progress and status.
                lastNotifyTime = System.currentTimeMillis();
                downloadCenter.notifyListeners(this);
            }
        }
    }

    @Override
    public void onDownloadStarted(String url) {
        setStatus(1);
        downloadCenter.notifyListeners(this);

    }

    @Override
    public void onDownloadSucceed(String url, MediaItem2 result) {
        this.progress = 100;
        setStatus(3);
        // The task is marked completed before listeners are told, so queries for completed
        // downloads already include it.
        downloadCenter.markCompleted(this);
        onFinished(false);
        downloadCenter.notifyListeners(this);

    }

    @Override
    public void start() {
        // Proceeds when the center accepts the task as new, or when an already known task has
        // status 0, 5 or 4; for example, a known task with status 3 returns without restarting.
        if (!downloadCenter.addDownload(this)
                && (status != 0
                && status != 5
                && status != 4)) {
            return;
        }

        taskId = downloadManager.start(getFileType(), getUrl(), getFilePath(), this);
    }

    @Override
    public void cancel() {
        downloadManager.cancelByUrl(getUrl());
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 任务执行完毕
     *
     * @param isCancel 任务是否被取消
     */
    public void onFinished(boolean isCancel) {
    }
}

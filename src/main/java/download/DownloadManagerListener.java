/*
 * Callback for a task change, given the notifying manager and the task.
 */
package download;

public interface DownloadManagerListener {
    void onTaskChanged(DownloadManager downloadManager, DownloadTask task);
}

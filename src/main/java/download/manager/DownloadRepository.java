/*
 * Contract for a store of download tasks split into queued and completed sets, each looked up by
 * URL; DownloadRepositoryImpl implements it.
 */
package download.manager;

import java.util.List;

import download.DownloadManager;
import download.DownloadTask;

/**
 * 下载队列。
 */
public interface DownloadRepository {

    void clear();

    List<DownloadTask> getAllDownloads();

    List<DownloadTask> getCompletedDownloads();

    List<DownloadTask> getQueuedDownloads();

    DownloadTask findCompletedDownload(String url);

    void setDownloadListener(DownloadManager listener);

    /**
     * In the implementation, false means rejected: a null task, an empty URL, or a URL already
     * queued or completed.
     */
    boolean addDownload(DownloadTask task);

    DownloadTask findQueuedDownload(String url);

    void markCompleted(DownloadTask task);

    void removeDownload(DownloadTask task);
}

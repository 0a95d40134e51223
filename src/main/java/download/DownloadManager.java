/*
 * Contract for a URL-keyed downloader: start or enqueue a download with a listener, query or
 * cancel it by URL, and release resources.
 */
package download;

import media.UploadType;

public interface DownloadManager {

    void cancelQueued();

    boolean cancelByUrl(String url);

    boolean isCompleted(String url);

    boolean isDownloading(String url);

    /**
     * Returns a task id, which AbstractDownloadTask stores as its taskId.
     */
    String start(UploadType uploadType, String url, String targetName, DownloadListener2 downloadListener);

    String enqueue(UploadType uploadType, String url, DownloadListener2 downloadListener);

    /** start under the name some callers use. */
    default String download(UploadType uploadType, String url, String targetName, DownloadListener2 downloadListener) {
        return start(uploadType, url, targetName, downloadListener);
    }

    void release();
}

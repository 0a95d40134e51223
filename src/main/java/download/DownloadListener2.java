package download;

import androidx.annotation.MainThread;

import media.MediaItem2;

/**
 * Per-URL download callbacks annotated for the main thread; implementations should not block.
 */
@MainThread
public interface DownloadListener2 {

    /** Only downloads that can pause report it; listeners that don't care leave it. */
    default void onDownloadPaused(String url) {
    }

    void onDownloadCanceled(String url);

    void onDownloadFailed(String url, MediaItem2 itemEntity, String errorInfo);

    void onDownloadProgress(String url, long downloaded, long totalLength, int progress);

    void onDownloadStarted(String url);

    void onDownloadSucceed(String url, MediaItem2 result);
}

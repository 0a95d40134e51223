/*
 * Combines task storage (DownloadRepository) and download control (DownloadManager) with a
 * listener registry and aggregate status queries; tasks report their changes through it.
 */
package download;

import download.manager.DownloadRepository;

public interface DownloadCenter extends DownloadRepository, DownloadManager {

    DownloadManager getDownloadManager();

    void notifyListeners(DownloadTask downloadTask);

    boolean hasPendingOrRunning();

    boolean isFinishedWithFailure();

    boolean isAllFailedWithoutUrl();

    boolean isAllSuccess();

    void addListener(DownloadManagerListener listener);

    void removeListener(DownloadManagerListener listener);
}

package app.download;

import com.quarinex.common.update.model.DownloadInfo;

/**
 * Posted on the EventBus while the update package downloads: its state and progress.
 */
public class DownloadEvent {

    private final DownloadInfo downloadInfo;

    public DownloadEvent(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}

package publish;

import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;

/**
 * The upload of a goods post's activity page picture. Built from an address already on the server (uploaded), it
 * counts as succeeded with that address; built from a local file, start() uploads it and retry() starts it again.
 */
public class Ping extends AbstractUploadTask {

    private final String filePath;

    public Ping(DefaultUploadQueueManager manager, String filePath, boolean uploaded) {
        super(manager);
        this.filePath = filePath;
        if (uploaded) {
            webUrl = filePath;
            setDownloadStatus(3);
        }
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
    }

    public boolean isFail() {
        return isFailed();
    }

    public void retry() {
        start();
    }
}

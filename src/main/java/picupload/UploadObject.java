package picupload;

import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;

/**
 * A picture in an upload queue, by its path. One that is already online (uploaded: the path is its
 * address) counts as done and never uploads.
 */
public class UploadObject extends AbstractUploadTask {

    private final String path;
    private final boolean uploaded;

    public UploadObject(DefaultUploadQueueManager queueManager, String path, boolean uploaded) {
        super(queueManager);
        this.path = path;
        this.uploaded = uploaded;
        if (uploaded) {
            webUrl = path;
            setDownloadStatus(3);
        }
    }

    @Override
    public void start() {
        if (!uploaded) {
            super.start();
        }
    }

    public void retry() {
        setDownloadStatus(0);
        start();
    }

    public boolean isFail() {
        return isFailed();
    }

    @Override
    public String getFilePath() {
        return path;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
    }
}

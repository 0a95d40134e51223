package picupload;

import media.MediaItem2;
import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;

import com.quarinex.material.model.MaterialPicContent;

/**
 * A material picture in an upload queue. One that is already online (uploaded) counts as done and
 * never uploads; a local one, once uploaded, has its content point at the address it got.
 */
public class PicUploadItem extends AbstractUploadTask {

    public MaterialPicContent content;
    private final String localPath;
    private final boolean uploaded;

    public PicUploadItem(DefaultUploadQueueManager queueManager, MaterialPicContent content, boolean uploaded) {
        super(queueManager);
        this.content = content;
        this.localPath = content != null ? content.image : null;
        this.uploaded = uploaded;
        if (uploaded) {
            webUrl = localPath;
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
        return localPath;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
    }

    @Override
    public void onUploadSucceed(MediaItem2 media) {
        if (content != null) {
            content.image = media.remark;
        }
        super.onUploadSucceed(media);
    }

    @Override
    public void onUploadCanceled(MediaItem2 media) {
    }
}

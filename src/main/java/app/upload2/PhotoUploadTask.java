/*
 * Uploads one photo file through an upload queue, or wraps a photo that is already online. With
 * isOriginalUrl true the path is taken as the cloud URL, setDownloadStatus(3) is called and start
 * does nothing. Otherwise start runs the base upload, and a success stores item.remark as the
 * cloud URL. isSuccess treats uploadStatus 3 as success and isFail treats 4 as failure; any other
 * value counts as uploading.
 */
package app.upload2;

import media.MediaItem2;
import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;

public class PhotoUploadTask extends AbstractUploadTask {

    public String filePath;
    public String cloudUrl;
    public boolean alreadyUploaded;

    public PhotoUploadTask(DefaultUploadQueueManager queueManager, String filePath,
                           boolean isOriginalUrl) {
        super(queueManager);
        this.filePath = filePath;
        this.alreadyUploaded = isOriginalUrl;
        if (isOriginalUrl) {
            this.cloudUrl = filePath;
            setDownloadStatus(3);
        }
    }

    /**
     * Sets status 0 before starting again; a task built from an online URL still skips the upload
     * inside start.
     */
    public void retryUpload() {
        setDownloadStatus(0);
        start();
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
    }

    @Override
    public String getCloudFileName() {
        return null;
    }

    @Override
    public void onUploadSucceed(MediaItem2 item) {
        // The cloud URL is taken from item.remark before the base class handles the success.
        cloudUrl = item.remark;

        super.onUploadSucceed(item);
    }

    @Override
    public void start() {
        if (!alreadyUploaded) {
            super.start();
        }
    }

    @Override
    public void onUploadCanceled(MediaItem2 item) {

    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean isSuccess() {
        return uploadStatus == 3;
    }

    @Override
    public String getUrl() {
        // Before success this gives an empty string rather than cloudUrl.
        return uploadStatus == 3 ? cloudUrl : "";
    }

    public boolean isFail() {
        return uploadStatus == 4;
    }

    @Override
    public boolean isUploading() {
        return !isSuccess() && !isFail();
    }
}

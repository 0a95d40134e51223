/*
 * Wraps one video, given as an album Photo and optionally a File, as a video upload task for the
 * upload queue manager passed to the base class. The base class handles upload events first; each
 * callback then passes them to the optional listener. Uploads always use slice mode, and the cloud
 * file name comes from the setter.
 */
package com.daldenia.app.officialaccounts.model;

import com.quarinex.album.model.Photo;

import app.log.Logger;

import bean.Bean;

import java.io.File;

import media.UploadType;
import media.MediaItem2;

import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadListener;

public class VideoModel extends AbstractUploadTask implements Bean {

    private Photo photo;
    private String cloudFileName;// 上传到云image名称
    private File file;
    private UploadListener listener;
    private int width;
    private int height;

    public VideoModel(DefaultUploadQueueManager uploadManager, Photo photo) {
        super(uploadManager);
        this.photo = photo;
    }

    @Override
    public String getCloudFileName() {
        return cloudFileName;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String getFilePath() {
        // A file set with setFile takes priority over the Photo's path.
        if (file != null) {
            return file.getAbsolutePath();
        }

        // With no file set this reads the path from photo, so photo must be non-null here or the
        // call throws NullPointerException.
        return photo.getMediaUriOfPath().getPath();
    }

    @Override
    public UploadType getFileType() {
        return UploadType.VIDEO;
    }

    public int getHeight() {
        return height;
    }

    public UploadListener getListener() {
        return listener;
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public void onUploadCanceled(MediaItem2 finalMediaItem2) {
        if (listener != null) {
            listener.onUploadCanceled(finalMediaItem2);
        }
    }

    @Override
    public void onUploadFailed(int errorId, String errorMsg) {
        super.onUploadFailed(errorId, errorMsg);
        // For example, errorId 500 and msg "timeout" log "code=500," and "msg=timeout" on two
        // lines.
        Logger.debug(String.format("code=%s,\nmsg=%s", errorId, errorMsg));
        if (listener != null) {
            listener.onUploadFailed(errorId, errorMsg);
        }
    }

    @Override
    public void onUploadSucceed(MediaItem2 finalMediaItem2) {
        super.onUploadSucceed(finalMediaItem2);
        if (listener != null) {
            listener.onUploadSucceed(finalMediaItem2);
        }
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean uploadSliceMode() {
        return true;
    }

    public int getWidth() {
        return width;
    }

}

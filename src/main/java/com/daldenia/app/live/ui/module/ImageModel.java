/*
 * Wraps an album photo as a photo upload task, given the queue manager at construction.
 * getFilePath prefers an explicitly set File and otherwise uses the path of the photo's media URI.
 * Failure and success run the base class handling first and then forward to an optional
 * UploadListener. Cancel goes only to that listener. Width, height and the cloud file name are
 * stored for callers and not computed here.
 */
package com.daldenia.app.live.ui.module;

import com.quarinex.album.model.Photo;

import app.log.Logger;

import bean.Bean;

import java.io.File;

import media.MediaItem2;
import media.UploadType;

import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadListener;

public class ImageModel extends AbstractUploadTask implements Bean {
    /**
     * When set, replaces the photo as the upload source in getFilePath.
     */
    private File file;

    private Photo photo;
    private int width;
    private int height;

    /**
     * Optional; each callback checks it for null before forwarding.
     */
    private UploadListener listener;

    public ImageModel(DefaultUploadQueueManager mDefaultUploadQueueManager, Photo photo) {
        super(mDefaultUploadQueueManager);
        this.photo = photo;
    }


    /**
     * 上传本地文件资源路径
     */
    @Override
    public String getFilePath() {
        // A File set through setFile wins; otherwise photo must be non-null, or the fallback below
        // throws a NullPointerException.
        if (file != null) {
            return file.getAbsolutePath();
        }
        return photo.getMediaUriOfPath().getPath();
    }

    @Override
    public void onUploadCanceled(MediaItem2 item) {
        // No superclass call here, unlike failure and success; only the listener is notified.
        if (listener != null) {
            listener.onUploadCanceled(item);
        }
    }


    @Override
    public void onUploadFailed(int code, String msg) {
        // Base class handling runs before the debug log and the listener.
        super.onUploadFailed(code, msg);
        Logger.debug(String.format("code=%s,\nmsg=:%s", code, msg));
        if (listener != null) {
            listener.onUploadFailed(code, msg);
        }
    }

    @Override
    public void onUploadSucceed(MediaItem2 item) {
        // Same order as on failure: base class first, then the listener.
        super.onUploadSucceed(item);
        if (listener != null) {
            listener.onUploadSucceed(item);
        }
    }

    private String cloudFileName;

    @Override
    public String getCloudFileName() {
        return cloudFileName;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public UploadType getFileType() {
        // Fixed as PHOTO for every instance.
        return UploadType.PHOTO;
    }

    public UploadListener getListener() {
        return listener;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

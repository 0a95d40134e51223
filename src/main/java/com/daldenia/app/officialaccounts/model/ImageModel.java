/*
 * Upload task for one picked photo, queued through DefaultUploadQueueManager via
 * AbstractUploadTask. The upload source is a set File when there is one, otherwise the Photo's
 * media URI path, and the upload type is always PHOTO. Success and failure run the base handling
 * first and then pass on to an optional UploadListener, while cancel only passes on. Width, height
 * and the cloud file name are plain values set by the caller, and getCloudFileName returns the
 * last one set, or null before that.
 */
package com.daldenia.app.officialaccounts.model;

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

    private Photo photo;
    private File file;
    private int width;
    private int height;
    private String cloudFileName;
    private UploadListener listener;

    public ImageModel(DefaultUploadQueueManager manager, Photo photo) {
        super(manager);
        this.photo = photo;
    }

    @Override
    public String getFilePath() {
        // A set File overrides the photo; with no File, photo must be non-null and have a media
        // URI.
        return file != null ? file.getAbsolutePath() : photo.getMediaUriOfPath().getPath();
    }

    @Override
    public void onUploadCanceled(MediaItem2 mediaItem2) {
        // Cancel goes straight to the listener without calling the base method, unlike failure and
        // success.
        if (listener != null) {
            listener.onUploadCanceled(mediaItem2);
        }

    }

    @Override
    public void onUploadFailed(int code, String msg) {
        // The base class handles the failure before it is logged and passed to the listener.
        super.onUploadFailed(code, msg);
        Logger.debug(String.format("code=%s,\nmsg=%s", code, msg));
        if (listener != null) {
            listener.onUploadFailed(code, msg);
        }
    }

    @Override
    public void onUploadSucceed(MediaItem2 mediaItem2) {
        super.onUploadSucceed(mediaItem2);
        if (listener != null) {
            listener.onUploadSucceed(mediaItem2);
        }
    }


    @Override
    public String getCloudFileName() {
        return cloudFileName;
    }

    public File getFile() {
        return file;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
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

    public int getWidth() {
        return width;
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

    /**
     * Only one listener is kept; setting another replaces it, and null turns forwarding off.
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Runs the upload of one photo. It wraps a Photo, or a File if one is set, as a photo-type upload
 * on the given queue manager, and passes the upload callbacks on to a single listener. The code
 * that creates it sets the cloud name and size before starting it. It also sets the listener,
 * since results reach no one otherwise.
 */
package com.daldenia.app.xiaotongren.model;

import com.quarinex.album.model.Photo;

import bean.Bean;

import app.log.Logger;

import java.io.File;

import media.MediaItem2;
import media.UploadType;

import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadListener;

public class ImageModel extends AbstractUploadTask implements Bean {
    /**
     * The single receiver of forwarded results. It may be null, in which case forwarding is
     * skipped.
     */
    private UploadListener listener;
    private File file;
    private Photo photo;

    private String cloudFileName;

    private int width;
    private int height;

    public ImageModel(DefaultUploadQueueManager queueManager, Photo photo) {
        super(queueManager);
        this.photo = photo;
    }

    @Override
    public String getCloudFileName() {
        return cloudFileName;
    }

    public File getFile() {
        return file;
    }

    /**
     * A file that has been set takes precedence. Otherwise the path comes from the photo's media
     * URI, so photo must be non-null while no file is set.
     */
    @Override
    public String getFilePath() {
        if (this.file != null) {
            return this.file.getAbsolutePath();
        }
        return this.photo.getMediaUriOfPath().getPath();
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

    @Override
    public void onUploadCanceled(MediaItem2 mediaItem2) {
        // Reading the field into a local once means the null check and the call see the same
        // listener, even if setListener runs in between.
        UploadListener listener = this.listener;
        if (listener != null) {
            listener.onUploadCanceled(mediaItem2);
        }
    }

    @Override
    public void onUploadFailed(int i, String s) {
        // On failure and on success the superclass handler runs before the listener is told. On
        // cancel only the listener is told.
        super.onUploadFailed(i, s);

        Logger.debug(String.format("", i, s));

        UploadListener listener = this.listener;
        if (listener != null) {
            listener.onUploadFailed(i, s);
        }
    }

    @Override
    public void onUploadSucceed(MediaItem2 mediaItem2) {
        super.onUploadSucceed(mediaItem2);

        UploadListener listener = this.listener;
        if (listener != null) {
            listener.onUploadSucceed(mediaItem2);
        }
    }

    public void setCloudFileName(String str) {
        this.cloudFileName = str;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setListener(UploadListener uploadListener) {
        this.listener = uploadListener;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}

/*
 * An upload task for one photo from a rich editor, run through the DefaultUploadQueueManager given
 * to the constructor. getFilePath uses a File set through setFile when there is one, and otherwise
 * the path of the photo's media URI. The success and failure callbacks run the base-class handling
 * first and then pass the event to the optional listener, while cancel only passes it on. Width
 * and height are just stored and returned.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.album.model.Photo;

import java.io.File;

import app.log.Logger;
import params.JsParam;
import media.MediaItem2;
import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadListener;

public class RichEditorPicUploadObject extends AbstractUploadTask implements JsParam {

    private Photo photo;
    private String cloudFileName;
    /**
     * Package-private, unlike the other fields, so code in the same package can read it directly
     * as well as through getFile.
     */
    File file;
    private int width;
    private int height;
    private UploadListener listener;

    public RichEditorPicUploadObject(DefaultUploadQueueManager uploadQueueManager, Photo uploadObject) {
        super(uploadQueueManager);
        this.photo = uploadObject;
    }

    @Override
    public UploadType getFileType() {
        return UploadType.PHOTO;
    }

    @Override
    public String getFilePath() {
        // A file set through setFile takes priority; without one, the photo's media URI path is
        // used, which needs photo to be non-null.
        return file!=null?file.getAbsolutePath():photo.getMediaUriOfPath().getPath();
    }

    @Override
    public String getCloudFileName() {
        return cloudFileName;
    }

    @Override
    public void onUploadCanceled(MediaItem2 uploadInfo) {
        if(listener!=null)
            listener.onUploadCanceled(uploadInfo);
    }

    @Override
    public void onUploadFailed(int errorCode, String msg) {
        // The base-class handling runs before the debug log and the listener call.
        super.onUploadFailed(errorCode,msg);
        Logger.debug(String.format("code=%s,\nmsg=%s", errorCode, msg));
        if(listener!=null)
            listener.onUploadFailed(errorCode,msg);
    }

    @Override
    public void onUploadSucceed(MediaItem2 uploadInfo) {
        super.onUploadSucceed(uploadInfo);
        if(listener!=null)
            listener.onUploadSucceed(uploadInfo);
    }

    public void setWebUrl(String webUrl) {
        // webUrl is not declared in this class, so it must be a field inherited from
        // AbstractUploadTask.
        this.webUrl=webUrl;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public UploadListener getListener() {
        return listener;
    }
}

/*
 * Carries one download's URL, local file path, progress and state; DialogForUpdate reads the path,
 * progress and state from each DownloadEvent.
 */
package com.quarinex.common.update.model;

import java.io.Serializable;

import params.JsParam;

public class DownloadInfo implements Serializable, JsParam {

    private String downloadUrl;
    private String filePath;
    private int progress;
    /**
     * A plain int code; DialogForUpdate acts on the values 1 to 4 and ignores any other.
     */
    private int state;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }
}

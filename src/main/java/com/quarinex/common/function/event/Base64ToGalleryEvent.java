/*
 * Event carrying a path and the name of an H5 page method to call back; both are set in the
 * constructor and can be replaced by setters.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class Base64ToGalleryEvent extends BaseEvent {
    /**
     * Path as given by the caller; nothing here checks it or reads the file.
     */
    private String path;
    /**
     * 调用H5页面方法名
     */
    private String h5CallBack;

    public Base64ToGalleryEvent(int eventId, String path, String h5CallBack) {
        super(eventId);
        this.path = path;
        this.h5CallBack = h5CallBack;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getPath() {
        return path;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

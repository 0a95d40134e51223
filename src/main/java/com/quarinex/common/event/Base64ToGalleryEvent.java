/*
 * Event that carries a what code plus a path string and an h5CallBack string. Both are stored as
 * given without checks and can be replaced through setters.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class Base64ToGalleryEvent extends BaseEvent {

    private String path;
    private String h5CallBack;

    public Base64ToGalleryEvent(int what, String path, String h5CallBack) {
        super(what);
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

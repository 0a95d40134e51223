/*
 * Event that carries a what code, a scanResult string and an h5CallBack string. Its single
 * constructor sets both strings as given, and setters can replace either one later. The fields are
 * declared below the constructor, which does not change how they are initialized.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSScanToH5Event extends BaseEvent {
    public LSScanToH5Event(int what, String scanResult, String h5CallBack) {
        super(what);
        this.scanResult = scanResult;
        this.h5CallBack = h5CallBack;
    }

    private String scanResult;
    private String h5CallBack;

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }
}

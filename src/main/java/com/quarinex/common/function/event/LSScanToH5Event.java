/*
 * Event holding a scan result together with the H5 method name to call with it; both come from the
 * constructor and can be swapped later through setters.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

/**
 * 扫码结果传递到h5
 */
public class LSScanToH5Event extends BaseEvent {
    /**
     * 扫码结果
     */
    private String scanResult;
    /**
     * 调用H5页面方法名
     */
    private String h5CallBack;

    /**
     * Takes the scan result before the callback name; both are String, so swapping the arguments
     * still compiles but mixes up the fields.
     */
    public LSScanToH5Event(int eventId, String scanResult, String h5CallBack) {
        super(eventId);
        this.scanResult = scanResult;
        this.h5CallBack = h5CallBack;
    }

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

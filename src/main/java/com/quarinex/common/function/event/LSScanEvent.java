/*
 * Event carrying a scan result string and one boolean flag; both are set at construction and can
 * be replaced by setters.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class LSScanEvent extends BaseEvent {
    private String scanResult;
    /**
     * Read through isZenPin() and written through setZenPin(); the flag is never derived from
     * scanResult.
     */
    private boolean isZenPin;

    public LSScanEvent(int eventId, String scanResult, boolean isZenPin) {
        super(eventId);
        this.scanResult = scanResult;
        this.isZenPin = isZenPin;
    }

    public String getScanResult() {
        return scanResult;
    }

    public boolean isZenPin() {
        return isZenPin;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public void setZenPin(boolean zenPin) {
        isZenPin = zenPin;
    }
}

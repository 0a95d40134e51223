package com.quarinex.common.function.event;

import app.event.BaseEvent;

/**
 * A web page handed over the URL of a QR code for the poster being made.
 */
public class LSH5PostQcodeEvent extends BaseEvent {
    private String url;

    public LSH5PostQcodeEvent(int eventId, String url) {
        super(eventId);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

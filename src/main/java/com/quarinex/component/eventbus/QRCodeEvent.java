package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * A scanned code, for the page with this event id.
 */
public class QRCodeEvent extends BaseEvent {

    private String content;

    public QRCodeEvent(int eventid, String content) {
        super(eventid);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

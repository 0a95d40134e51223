/*
 * Reports a share outcome as a success flag and an int channel; success is a public field and also
 * has accessors.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class ShareResultEvent extends BaseEvent {

    public boolean success;

    private int channel;

    public ShareResultEvent(int eventId, boolean success, int channel) {
        super(eventId);
        this.success = success;
        this.channel = channel;
    }

    /**
     * Uses event id 0 and leaves channel at 0.
     */
    public ShareResultEvent(boolean success) {
        super(0);
        this.success = success;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

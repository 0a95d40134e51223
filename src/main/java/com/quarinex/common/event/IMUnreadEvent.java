/*
 * Event with a what code and an unread count; the one-argument constructor leaves count at its
 * default of 0.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class IMUnreadEvent extends BaseEvent {

    public IMUnreadEvent(int what) {
        super(what);
    }

    public IMUnreadEvent(int what, int count) {
        super(what);
        this.count = count;
    }

    int count;

    public int getCount() {
        return count;
    }
}

/*
 * Payload-free event whose constructor only passes its numeric id to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class LSPageRefreshEvent extends BaseEvent {
    public LSPageRefreshEvent(int eventId) {
        super(eventId);
    }
}

/*
 * Payload-free event that only passes its numeric id to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class TabChangedEvent extends BaseEvent {
    public TabChangedEvent(int eventId) {
        super(eventId);
    }
}

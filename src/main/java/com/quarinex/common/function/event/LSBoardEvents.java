/*
 * Payload-free event that only hands its numeric id to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class LSBoardEvents extends BaseEvent {
    public LSBoardEvents(int eventId) {
        super(eventId);
    }
}

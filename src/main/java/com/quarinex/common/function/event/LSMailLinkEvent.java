/*
 * Payload-free event that only forwards its numeric id to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class LSMailLinkEvent extends BaseEvent {
    public LSMailLinkEvent(int eventId) {
        super(eventId);
    }
}

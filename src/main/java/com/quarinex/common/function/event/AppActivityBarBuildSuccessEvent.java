/*
 * Payload-free event that only passes its numeric id to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class AppActivityBarBuildSuccessEvent extends BaseEvent {
    public AppActivityBarBuildSuccessEvent(int eventId) {
        super(eventId);
    }
}

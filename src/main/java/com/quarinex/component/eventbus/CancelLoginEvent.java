package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * The login that the page with this event id asked for was cancelled.
 */
public class CancelLoginEvent extends BaseEvent {

    public CancelLoginEvent(int eventid) {
        super(eventid);
    }
}

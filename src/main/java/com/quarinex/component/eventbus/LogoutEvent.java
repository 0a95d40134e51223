/*
 * Adds no fields; only the given event id goes to BaseEvent.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * 登出时发的事件
 */
public class LogoutEvent extends BaseEvent {

    public LogoutEvent(int eventid) {
        super(eventid);
    }

}

package com.quarinex.common.event;

import app.event.BaseEvent;

/**
 * Event that carries only the what code given to BaseEvent.
 */
public class LSPageRefreshEvent extends BaseEvent{
    public LSPageRefreshEvent(int what) {
        super(what);
    }
}

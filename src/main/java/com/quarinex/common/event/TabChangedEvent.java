/*
 * Event that carries only the what code given to BaseEvent.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class TabChangedEvent extends BaseEvent {

    public TabChangedEvent(int what) {
        super(what);
    }

}

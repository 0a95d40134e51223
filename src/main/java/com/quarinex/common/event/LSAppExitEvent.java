/*
 * Event that carries only the what code given to BaseEvent.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSAppExitEvent extends BaseEvent{

    public LSAppExitEvent(int what) {
        super(what);
    }
}

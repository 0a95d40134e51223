/*
 * Event that carries only the what code given to BaseEvent.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSMailLinkEvent extends BaseEvent {

    public LSMailLinkEvent(int what) {
        super(what);
    }
}

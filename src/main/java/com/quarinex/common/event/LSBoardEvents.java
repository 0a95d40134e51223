/*
 * Event that carries only the what code given to BaseEvent.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSBoardEvents extends BaseEvent {

    public LSBoardEvents(int what) {
        super(what);
    }


}

package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * Whether adding an event to the calendar succeeded.
 */
public class CalendarResultEvent extends BaseEvent {

    public boolean success;

    public CalendarResultEvent(boolean success) {
        super(0);
        this.success = success;
    }
}

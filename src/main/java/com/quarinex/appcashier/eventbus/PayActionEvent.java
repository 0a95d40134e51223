package com.quarinex.appcashier.eventbus;

import app.event.BaseEvent;

/**
 * An action for the pay screens of a page (its id): 1 closes them.
 */
public class PayActionEvent extends BaseEvent {

    public final int action;

    public PayActionEvent(int eventid, int action) {
        super(eventid);
        this.action = action;
    }
}

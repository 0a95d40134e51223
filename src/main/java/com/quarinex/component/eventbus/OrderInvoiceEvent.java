/*
 * The success flag starts false and the constructor takes only the event id, so setSuccess must
 * mark success.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class OrderInvoiceEvent extends BaseEvent {

    private boolean success;

    public OrderInvoiceEvent(int eventid) {
        super(eventid);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

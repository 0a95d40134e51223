package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * The payment of this order, asked for by the page with this event id, did not complete.
 */
public class CashierFailEvent extends BaseEvent {

    private String orderCode;

    public CashierFailEvent(int eventid, String orderCode) {
        super(eventid);
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }
}

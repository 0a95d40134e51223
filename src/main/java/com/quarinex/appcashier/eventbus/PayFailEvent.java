package com.quarinex.appcashier.eventbus;

import app.event.BaseEvent;

/**
 * A payment of the cashier page (its id) failed, by the pay type it was made with.
 */
public class PayFailEvent extends BaseEvent {

    private final int payType;

    public PayFailEvent(int eventid, int payType) {
        super(eventid);
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }
}

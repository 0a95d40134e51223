package com.quarinex.appcashier.eventbus;

import app.event.BaseEvent;

/**
 * A payment of the cashier page (its id) went through: the amount paid and the discount, in fen.
 */
public class PaySuccessEvent extends BaseEvent {

    private int discount;
    private int payment;

    public PaySuccessEvent(int eventid) {
        super(eventid);
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}

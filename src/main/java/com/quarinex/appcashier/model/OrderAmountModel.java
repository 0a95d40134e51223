/*
 * List item holding an order amount as a String and a long timeLeft, with getOrder always
 * returning 2.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class OrderAmountModel implements ListItem, JsParam {

    /**
     * Not parsed or formatted here; it is returned exactly as stored.
     */
    private String amount;
    private long timeLeft;

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    @Override
    public int getOrder() {
        return 2;
    }
}

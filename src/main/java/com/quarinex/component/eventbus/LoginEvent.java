/*
 * Holds an int code and a merchant flag next to the event id.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class LoginEvent extends BaseEvent {

    private int code;
    private boolean merchant;

    public LoginEvent(int eventid, int code) {
        super(eventid);
        this.code = code;
    }

    /**
     * Chains to the two-argument constructor, then sets merchant through its setter; the
     * two-argument form leaves merchant false.
     */
    public LoginEvent(int eventid, int code, boolean merchant) {
        this(eventid, code);
        setMerchant(merchant);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isMerchant() {
        return merchant;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }
}

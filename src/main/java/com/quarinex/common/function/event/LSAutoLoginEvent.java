package com.quarinex.common.function.event;

import app.event.BaseEvent;

/**
 * Asks the login screen to log in at once with the given account and password.
 */
public class LSAutoLoginEvent extends BaseEvent {
    private String account;
    private String pwd;

    public LSAutoLoginEvent(int eventId, String account, String pwd) {
        super(eventId);
        this.account = account;
        this.pwd = pwd;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }
}

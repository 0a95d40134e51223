/*
 * Event carrying an auth flag and optional identity fields (idcard, name, front, back) for its
 * receiver. Each constructor fills a different subset, and the rest stay null or false until their
 * setters are called.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class AuthEventH5 extends BaseEvent {

    private boolean auth;
    private String idcard;
    private String name;
    private String front;
    private String back;

    /**
     * Fills only auth, so every string field stays null.
     */
    public AuthEventH5(int eventid, boolean auth) {
        super(eventid);
        this.auth = auth;
    }

    public AuthEventH5(int eventid, boolean auth, String idcard, String name, String front, String back) {
        super(eventid);
        this.auth = auth;
        this.name = name;
        this.idcard = idcard;
        this.front = front;
        this.back = back;
    }

    /**
     * Takes name before idcard, the reverse of the six-argument constructor; auth stays false and
     * front and back stay null.
     */
    public AuthEventH5(int eventid,  String name, String idcard) {
        super(eventid);
        this.name = name;
        this.idcard = idcard;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}

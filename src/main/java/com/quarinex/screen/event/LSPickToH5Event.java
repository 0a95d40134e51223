/*
 * Event carrying a status code, which is passed to BaseEvent, together with a set of strings; the
 * setter replaces the set that the getter later returns.
 */
package com.quarinex.screen.event;

import app.event.BaseEvent;

import java.util.Set;

public class LSPickToH5Event extends BaseEvent {

    private Set<String> goodList;

    public LSPickToH5Event(int status, Set<String> goodList) {
        super(status);
        this.goodList = goodList;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}

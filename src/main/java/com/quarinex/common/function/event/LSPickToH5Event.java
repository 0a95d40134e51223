/*
 * Event holding a set of strings that is given at construction and can be replaced later.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

import java.util.Set;

public class LSPickToH5Event extends BaseEvent {
    /**
     * Held by reference, so the getter returns the caller's own set and later changes to it show
     * through the event.
     */
    private Set<String> goodList;

    public LSPickToH5Event(int eventId, Set<String> goodList) {
        super(eventId);
        this.goodList = goodList;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}

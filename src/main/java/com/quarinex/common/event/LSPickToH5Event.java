package com.quarinex.common.event;

import app.event.BaseEvent;

import java.util.Set;

/**
 * Event holding a what code and a Set of strings. The constructor, getter and setter all pass the
 * same Set reference, so later changes to that Set show through the event.
 */
public class LSPickToH5Event extends BaseEvent {
    private Set<String> goodList ;

    public LSPickToH5Event(int what, Set<String> goodList) {
        super(what);
        this.goodList = goodList;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}

package com.quarinex.template.activity.event;

/**
 * Posted on the event bus when the list scrolls to the anchor of a 31048 tab: the posting view's id and the tab
 * position to select.
 */
public class Event31048 {
    private final int eventid;
    private final int position;

    public Event31048(int eventid, int position) {
        this.eventid = eventid;
        this.position = position;
    }

    public int getEventid() {
        return eventid;
    }

    public int getPosition() {
        return position;
    }
}

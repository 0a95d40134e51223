package com.quarinex.template.activity.event;

/**
 * Posted on the event bus when a tab of a 20007 module is selected: the posting view's id and the
 * tab position.
 */
public class Event20007 {
    private final int eventid;
    private final int position;

    public Event20007(int eventid, int position) {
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

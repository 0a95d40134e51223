/*
 * Event carrying a numeric action code with the base event id; the constants are the defined
 * codes, and the one-argument constructor leaves action at 0, which matches none of them.
 */
package com.quarinex.material.event;

import app.event.BaseEvent;

public class MaterialActionEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_CHECK_PRODUCT = 2;
    public static final int ACTION_MORE_SHARE = 3;
    public static final int ACTION_SINGLE_SHARE = 4;
    public static final int ACTION_PRODUCT_MATERIAL_EDIT = 5;

    public int action;

    public MaterialActionEvent(int eventid) {
        super(eventid);
    }

    public MaterialActionEvent(int eventid, int action) {
        super(eventid);
        this.action = action;
    }
}

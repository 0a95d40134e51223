/*
 * Event with a what code and a hide value kept as a String, readable only through its getter.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSHideFeedbackEvnet extends BaseEvent{
    private String hide ;

    public String getHide() {
        return hide;
    }

    public LSHideFeedbackEvnet(int what, String hide) {
        super(what);
        this.hide = hide;
    }
}

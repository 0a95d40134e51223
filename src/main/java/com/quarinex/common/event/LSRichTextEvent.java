/*
 * Event that carries a what code and a richString. The string is stored exactly as given and can
 * be replaced through its setter.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSRichTextEvent extends BaseEvent {

    private String richString;

    public LSRichTextEvent(int what, String richString) {
        super(what);
        this.richString = richString;
    }

    public String getRichString() {
        return richString;
    }

    public void setRichString(String richString) {
        this.richString = richString;
    }
}

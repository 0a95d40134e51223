package com.quarinex.common.function.event;

import app.event.BaseEvent;

/**
 * A field of the user's profile changed (key such as "qq", "email", "address" or "head"), with its
 * new value.
 */
public class LSUserModelEvent extends BaseEvent {
    private String key;
    private String value;

    public LSUserModelEvent(int eventId, String key, String value) {
        super(eventId);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

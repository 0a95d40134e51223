/*
 * Event that may carry an H5 callback name and a params string; its three constructors let callers
 * supply neither, the callback only, or both.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

public class LSMenuAddEvent extends BaseEvent {
    /**
     * 调用H5页面方法名
     */
    private String h5CallBack;
    /**
     * Free-form string that is only stored and returned; nothing here parses it.
     */
    private String params;
    /**
     * Leaves both h5CallBack and params null until the setters fill them.
     */
    public LSMenuAddEvent(int eventId) {
        super(eventId);
    }

    public LSMenuAddEvent(int eventId, String h5CallBack) {
        super(eventId);
        this.h5CallBack = h5CallBack;
    }

    public LSMenuAddEvent(int eventId, String h5CallBack, String params) {
        super(eventId);
        this.h5CallBack = h5CallBack;
        this.params = params;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getParams() {
        return params;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setParams(String params) {
        this.params = params;
    }
}

/*
 * Event with a what code and optional h5CallBack and params strings. The three constructors set
 * neither, only h5CallBack, or both, and any field that is not passed stays null. Setters can
 * change either field after construction.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSMenuAddEvent extends BaseEvent {
    public LSMenuAddEvent(int what) {
        super(what);
    }

    public LSMenuAddEvent(int what, String h5CallBack) {
        super(what);
        this.h5CallBack = h5CallBack;
    }

    public LSMenuAddEvent(int what, String h5CallBack, String params) {
        super(what);
        this.h5CallBack = h5CallBack;
        this.params = params;
    }

    private String h5CallBack;
    private String params;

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

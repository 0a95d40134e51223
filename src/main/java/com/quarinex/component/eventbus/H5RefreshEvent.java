/*
 * Carries an optional jsCode string, always with event id 0; the no-argument constructor leaves
 * jsCode null.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class H5RefreshEvent extends BaseEvent {

    public String jsCode;
    public H5RefreshEvent() {
        super(0);
    }

    public H5RefreshEvent(String jscode){
        super(0);
        this.jsCode = jscode;
    }

    public String getJsCode() {
        return jsCode;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }
}

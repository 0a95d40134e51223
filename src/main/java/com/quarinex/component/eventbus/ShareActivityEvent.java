/*
 * Checks an int type against ShareType for the success, fail and cancel tests, and keeps a
 * separate save flag.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class ShareActivityEvent extends BaseEvent {

    private int type;
    /**
     * False unless setSave is called; it is independent of type.
     */
    private boolean isSave;

    public ShareActivityEvent(int eventid, int type) {
        super(eventid);
        this.type = type;
    }

    /**
     * A type outside 1 to 3 makes isCancel, isFail and isSuccess all return false.
     */
    public boolean isCancel() {
        return type == ShareType.CANCEL;
    }

    public boolean isFail() {
        return type == ShareType.FAIL;
    }

    public boolean isSave() {
        return isSave;
    }

    public boolean isSuccess() {
        return type == ShareType.SUCCESS;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public interface ShareType {
        int SUCCESS = 1;
        int FAIL = 2;
        int CANCEL = 3;
    }
}

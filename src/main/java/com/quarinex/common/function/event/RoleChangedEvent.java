/*
 * Event that also implements JsParam and carries one flag, requestByRoleChanged, which starts true
 * for every new instance.
 */
package com.quarinex.common.function.event;

import app.event.BaseEvent;

import params.JsParam;

public class RoleChangedEvent extends BaseEvent implements JsParam {
    /**
     * Stays true unless a caller clears it with setRequestByRoleChanged(false).
     */
    private boolean requestByRoleChanged = true;

    public RoleChangedEvent(int eventId) {
        super(eventId);
    }

    public boolean isRequestByRoleChanged() {
        return requestByRoleChanged;
    }

    public void setRequestByRoleChanged(boolean requestByRoleChanged) {
        this.requestByRoleChanged = requestByRoleChanged;
    }
}

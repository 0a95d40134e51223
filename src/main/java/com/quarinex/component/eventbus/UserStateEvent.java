/*
 * Wraps a State value with event id 0; logOut is true only for State.LOGOUT and is false for a
 * null state.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

/**
 * 用户状态时间通知
 */
public class UserStateEvent extends BaseEvent {

    private State state;

    public UserStateEvent(State state) {
        super(0);
        this.state = state;
    }

    public boolean logOut() {
        return State.LOGOUT == state;
    }

    public enum State {

        UPDATE_INFO, LOGOUT

    }
}

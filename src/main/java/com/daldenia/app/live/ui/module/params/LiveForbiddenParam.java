/*
 * Payload pairing activity_id and shut_up_time with a list of member account strings.
 */
package com.daldenia.app.live.ui.module.params;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class LiveForbiddenParam implements JsParam {

    private int activity_id;
    private int shut_up_time;

    /**
     * Starts empty, so the getter returns a list until setMembers_account replaces it, possibly
     * with null; callers may add accounts straight to the returned list.
     */
    private List<String> members_account = new ArrayList<>();

    public int getActivity_id() {
        return activity_id;
    }

    public List<String> getMembers_account() {
        return members_account;
    }

    public int getShut_up_time() {
        return shut_up_time;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setMembers_account(List<String> members_account) {
        this.members_account = members_account;
    }

    public void setShut_up_time(int shut_up_time) {
        this.shut_up_time = shut_up_time;
    }
}

/*
 * Carries a room's status code, start time and play and push urls as a plain holder with no logic.
 * status is an int that nothing here interprets, and all fields stay null or 0 until set.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

public class LiveRoomState implements JsParam {
    private String play_url;
    private String push_url;
    private long start_time;
    private int status;

    public String getPlay_url() {
        return play_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

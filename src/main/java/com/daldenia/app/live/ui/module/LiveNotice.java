package com.daldenia.app.live.ui.module;

import params.JsParam;

/**
 * A notice sent to a live room: its text and when it was sent (seconds).
 */
public class LiveNotice implements JsParam {
    public String msg_content;
    public long created_at;

    public LiveNotice() {
    }

    public LiveNotice(String msg_content, long created_at) {
        this.msg_content = msg_content;
        this.created_at = created_at;
    }
}

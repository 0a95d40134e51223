package com.daldenia.app.live.im.message;

import params.JsParam;

/**
 * The body of an event message (enter, buy, like, share, follow): who and what, shown as a danmu,
 * and in the workbench's chat room as a row.
 */
public class LiveEventMessage implements JsParam {
    private String nick_name;
    private String content;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Abstract base for notice bodies that adds one speakString text field with a plain getter and
 * setter on top of ChatMsgBody.
 */
package com.quarinex.kidim.msg.notice;

import com.quarinex.kidim.msg.model.ChatMsgBody;

public abstract class NoticeMsgBody extends ChatMsgBody {
    public String speakString;


    public String getSpeakString() {
        return speakString;
    }

    public void setSpeakString(String speakString) {
        this.speakString = speakString;
    }
}

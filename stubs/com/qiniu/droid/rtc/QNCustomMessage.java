package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): a message a user of the room sent. */
public class QNCustomMessage {
    private final String userId;
    private final String content;

    public QNCustomMessage(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }
}

package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): a user of the room and the data it joined with. */
public class QNRTCUser {
    private final String userId;
    private final String userData;

    public QNRTCUser(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }
}

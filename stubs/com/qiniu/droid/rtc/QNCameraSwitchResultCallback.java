package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): the end of a camera switch. */
public interface QNCameraSwitchResultCallback {
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMessage);
}

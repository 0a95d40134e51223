package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): where a track comes from. */
public enum QNSourceType {
    AUDIO, VIDEO_CAMERA, VIDEO_EXTERNAL, SCREEN_CAPTURE
}

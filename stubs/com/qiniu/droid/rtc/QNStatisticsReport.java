package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): the rates of a published track. */
public class QNStatisticsReport {
    public String userId;
    public String trackId;
    public boolean audio;
    public int videoBitrate;
    public int audioBitrate;
    public int frameRate;
    public int width;
    public int height;
}

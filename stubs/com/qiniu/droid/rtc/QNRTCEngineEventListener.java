package com.qiniu.droid.rtc;

/** SHELL */
public interface QNRTCEngineEventListener {
}

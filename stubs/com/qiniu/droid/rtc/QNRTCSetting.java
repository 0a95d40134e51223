package com.qiniu.droid.rtc;

/** SHELL */
public class QNRTCSetting {
}

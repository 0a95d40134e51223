package com.qiniu.droid.rtc.model;

/** SHELL */
public class QNAudioDevice {
}

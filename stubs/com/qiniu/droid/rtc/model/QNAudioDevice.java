package com.qiniu.droid.rtc.model;

/** Qiniu RTC SDK (vendor; stand-in): where the room's audio plays. */
public enum QNAudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}

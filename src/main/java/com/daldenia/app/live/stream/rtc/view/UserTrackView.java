package com.daldenia.app.live.stream.rtc.view;

/** SHELL */
public class UserTrackView {
}

package com.daldenia.app.live.stream.rtmp;

/** SHELL */
public class RTMPBaseFragment {
}

package com.qiniu.pili.droid.streaming;

/** SHELL */
public class StreamingProfile {
}

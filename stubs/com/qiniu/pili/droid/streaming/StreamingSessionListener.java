package com.qiniu.pili.droid.streaming;

/** SHELL */
public interface StreamingSessionListener {
}

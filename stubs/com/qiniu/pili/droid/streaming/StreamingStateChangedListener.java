package com.qiniu.pili.droid.streaming;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): the push's state. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}

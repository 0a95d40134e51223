package com.qiniu.pili.droid.streaming;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): the push's rates. */
public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}

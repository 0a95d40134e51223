package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): the microphone's samples. */
public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean endOfStream);
}

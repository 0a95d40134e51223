package com.iflytek.cloud;

import android.os.Bundle;

/**
 * The iFlytek MSC synthesizer's listener (the vendor SDK can't be had here), as the app implements it; the
 * SpeechSynthesizer stand-in calls it.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}

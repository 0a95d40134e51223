package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC speech synthesizer (the vendor SDK and its cloud engine can't be had here): a speech
 * engine with no voice. Each text handed to startSpeaking is kept, in order, in spoken(); the listener then hears
 * the begin, the whole progress and the completion (no error) on the main thread, as after a spoken text.
 */
public class SpeechSynthesizer {

    private static final List<String> SPOKEN = new ArrayList<>();

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    /** The init listener is not called: the stand-in is ready at once. */
    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        synchronized (SPOKEN) {
            SPOKEN.add(text);
        }
        if (listener != null) {
            handler.post(() -> {
                listener.onSpeakBegin();
                int length = text == null ? 0 : text.length();
                listener.onSpeakProgress(100, 0, length);
                listener.onCompleted(null);
            });
        }
        return ErrorCode.SUCCESS;
    }

    /** The texts spoken so far in this process, oldest first. */
    public static List<String> spoken() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }

    static final class ErrorCode {
        static final int SUCCESS = 0;
    }
}

package app.jaldalia;

/**
 * The outcome of one speech task. The speakers report onComplete or onError; the queue that asked for the speech
 * implements onSpeakSucceeded and onSpeakFailed, which those two hand on to.
 */
public interface SpeakCallback {
    void onSpeakSucceeded();

    void onSpeakFailed();

    default void onComplete() {
        onSpeakSucceeded();
    }

    default void onError() {
        onSpeakFailed();
    }
}

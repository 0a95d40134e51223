package app.speech;

/**
 * Plays one SpeakTask (its content, count times) and reports the end to the task's callback.
 */
public interface Speaker {
    void speak(SpeakTask task);
}

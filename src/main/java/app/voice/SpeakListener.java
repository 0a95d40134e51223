/*
 * Receives recognised text with an id and a finished flag, progress as a percentage, and errors.
 */
package app.voice;

public interface SpeakListener {
    void onResult(String text, String id, boolean finished);

    void onProgress(int percent);

    void onError(Throwable error);
}

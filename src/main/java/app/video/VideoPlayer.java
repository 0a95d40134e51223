/*
 * Defines the contract for video players: a lifecycle of load, play, pause, resume and stop, and a
 * listener that receives PlayEvent values with an optional Bundle.
 */
package app.video;

import android.os.Bundle;

public interface VideoPlayer {

    void play(String url);

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    void loadVideo(String url);

    void onPause();

    void onDestroy();

    public interface PlayEventListener {
        void onVideoPlayEvent(PlayEvent event, Bundle extras);
    }

    public static enum PlayEvent {
        PLAY_BEGIN,
        PLAY_PROGRESS,
        PLAY_END,
    }

    /**
     * These are Bundle keys for event data; PLAY_PROGRESS bundles carry the position in
     * milliseconds and a completed flag.
     */
    public static final String KEY_PROGRESS_MS = "EVENT_DATA_PLAY_PROGRESS_MS";
    public static final String KEY_DURATION_MS = "EVENT_DATA_PLAY_DURATION_MS";
    public static final String KEY_COMPLETED = "EVENT_DATA_PLAY_COMPLETED";

}

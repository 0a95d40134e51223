package player;

/**
 * Playback contract for a video player. Pausing and stopping are separate calls.
 */
public interface PlayerControl {

    default void release() {
    }
    void hideControls();
    void showControls();

    boolean isFullScreen();

    boolean isPlaying();

    void pausePlay();

    void stopPlay();

    /** Plays again after a pause; a player that can't resume by itself leaves it to its screen. */
    default void startPlay() {
    }

}

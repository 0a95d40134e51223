package ku;

import com.daldenia.app.live.ui.module.LiveRoomInfo;

import player.MediaCallback;

/**
 * The player a play screen drives: start a URL for a room, pause, seek, stop, show an error, and
 * the callback it reports to.
 */
public interface MediaController {

    void startPlay(String videoUrl, LiveRoomInfo roomInfo);

    void pausePlay();

    boolean isPlay();

    void seekTo(int duration);

    void stopPlayback();

    void showError(String url, LiveRoomInfo roomInfo);

    void setMediaCallback(MediaCallback mediaCallback);

    void onOrientationChanged(int orientation);

    /** The screen turned (Configuration's orientation). */
    default void setOrientation(int orientation) {
        onOrientationChanged(orientation);
    }

    /** How the video fills the player; a player with one way of showing it keeps that. */
    default void setDisplayMode(int mode) {
    }
}

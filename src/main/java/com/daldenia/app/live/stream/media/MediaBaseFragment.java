package com.daldenia.app.live.stream.media;

import com.quarinex.common.base.BSBaseFragment;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import ku.MediaController;
import player.MediaCallback;

/**
 * Default playback hooks that do nothing. Subclasses override what their player supports and call
 * super.startPlay so that videoUrl and roomInfo are kept.
 */
public abstract class MediaBaseFragment extends BSBaseFragment implements MediaController {

    public String videoUrl;
    public MediaCallback mediaCallback;
    public LiveRoomInfo roomInfo;

    @Override
    public void startPlay(String videoUrl, LiveRoomInfo roomInfo) {
        this.videoUrl = videoUrl;
        this.roomInfo = roomInfo;
    }

    @Override
    public void pausePlay() {

    }

    @Override
    public boolean isPlay() {
        // Reports false unless a subclass overrides it.
        return false;
    }

    @Override
    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void seekTo(int duration) {

    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void stopPlayback() {

    }

    /**
     * The room's stream address as the play screen hands it on (its showLiveError, also when the IM
     * tells the stream started): it is played.
     */
    @Override
    public void showError(String url, LiveRoomInfo roomInfo) {
        startPlay(url, roomInfo);
    }

    public void showError() {

    }
}

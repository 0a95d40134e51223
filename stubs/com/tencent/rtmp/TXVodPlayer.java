/*
 * Stand-in for the LiteAV video-on-demand player (the SDK is not served, and a video decoder is not rebuilt here):
 * it takes the address, view and listener that the app sets and decodes nothing, so it sends no events.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public int startVodPlay(String url) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek(int seconds) {
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}

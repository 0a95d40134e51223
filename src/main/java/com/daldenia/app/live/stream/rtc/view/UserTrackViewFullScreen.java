package com.daldenia.app.live.stream.rtc.view;

import android.content.Context;
import android.util.AttributeSet;

import push.RtcPresenter;

/**
 * The full-screen window of the co-host room: the host's own camera, mirrored or not, held while
 * the camera switches; its frames go to the live screen (the streaming callback).
 */
public class UserTrackViewFullScreen extends UserTrackView {
    public boolean mirror;
    public boolean switchingCamera;
    public RtcPresenter streamingCallback;

    public UserTrackViewFullScreen(Context context) {
        super(context);
    }

    public UserTrackViewFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1f : 1f);
    }

    public void setToSwitchCamera(boolean switching) {
        this.switchingCamera = switching;
    }

    public void setStreamingCallback(RtcPresenter callback) {
        this.streamingCallback = callback;
    }
}

package com.yqritc.scalablevideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

/**
 * ScalableVideoView (com.yqritc:android-scalablevideoview, not served): a video view that scales
 * its video. A plain stand-in that decodes nothing (a renderer): it keeps the source and reports
 * prepared for one, and keeps its own play state and position.
 */
public class ScalableVideoView extends TextureView {
    private String source;
    private boolean playing;
    private boolean looping;
    private long startedAt;
    private int position;
    private ScalableType scalableType = ScalableType.NONE;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no video source");
        source = path;
        position = 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Prepares the source; the listener hears it prepared (with no player to hand over). */
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) throws IOException {
        if (source == null) throw new IOException("no video source");
        post(() -> listener.onPrepared(null));
    }

    public void start() {
        if (!playing) {
            playing = true;
            startedAt = System.currentTimeMillis();
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void release() {
        playing = false;
        source = null;
    }

    public void seekTo(int positionMs) {
        position = positionMs;
        startedAt = System.currentTimeMillis();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return playing ? position + (int) (System.currentTimeMillis() - startedAt) : position;
    }

    public int getDuration() {
        return 0;
    }

    public void setScalableType(ScalableType type) {
        this.scalableType = type;
    }
}

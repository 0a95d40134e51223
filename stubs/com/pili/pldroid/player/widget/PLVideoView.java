package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

/**
 * Pili player's video view (PLDroidPlayer, vendor SDK with native decoders): a plain stand-in that
 * decodes nothing. Started with a path it reports what a player reports once a stream opens
 * (prepared, the first frame rendered - info 3 - and the size, 16:9) and then plays; an empty path
 * reports error -2 (the server could not be reached). Pause, seek (reported complete) and stop work
 * on its own state.
 */
public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;
    private boolean looping;
    private long position;
    private int aspectRatio;
    private AVOptions options;
    private View bufferingIndicator;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnSeekCompleteListener seekCompleteListener;
    private PLOnVideoSizeChangedListener sizeChangedListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) { this.options = options; }
    public void setBufferingIndicator(View view) { this.bufferingIndicator = view; }
    public void setDisplayAspectRatio(int ratio) { this.aspectRatio = ratio; }
    public int getDisplayAspectRatio() { return aspectRatio; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setOnPreparedListener(PLOnPreparedListener l) { preparedListener = l; }
    public void setOnInfoListener(PLOnInfoListener l) { infoListener = l; }
    public void setOnErrorListener(PLOnErrorListener l) { errorListener = l; }
    public void setOnCompletionListener(PLOnCompletionListener l) { completionListener = l; }
    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { sizeChangedListener = l; }

    public void setVideoPath(String path) {
        this.path = path;
        this.position = 0;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (path == null || path.isEmpty()) {
            main.post(() -> {
                if (errorListener != null) errorListener.onError(-2);
            });
            return;
        }
        boolean first = !playing && position == 0;
        playing = true;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        if (first) {
            main.post(() -> {
                if (preparedListener != null) preparedListener.onPrepared(0);
                if (sizeChangedListener != null) sizeChangedListener.onVideoSizeChanged(1280, 720);
                if (infoListener != null) infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        position = ms;
        main.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    public HashMap<String, String> getMetadata() {
        HashMap<String, String> map = new HashMap<>();
        if (path != null) map.put("url", path);
        return map;
    }

    public String getResponseInfo() {
        return path == null ? "" : "stand-in player: " + path;
    }
}

package com.daldenia.app.live.stream.rtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qiniu.droid.rtc.QNTrackInfo;

/**
 * A window of the co-host room that shows a user's video track (its user and track; the video is
 * drawn by the RTC engine), hidden while it holds none.
 */
public class UserTrackView extends FrameLayout {
    public String userId;
    public QNTrackInfo trackInfo;
    public boolean muted;
    private final TextView label;

    public UserTrackView(Context context) {
        this(context, null);
    }

    public UserTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setTrack(String userId, QNTrackInfo trackInfo) {
        this.userId = userId;
        this.trackInfo = trackInfo;
        this.muted = false;
        label.setText(userId == null ? "" : userId);
        setVisibility(trackInfo == null ? GONE : VISIBLE);
    }

    public boolean isEmpty() {
        return trackInfo == null;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        label.setText(userId == null ? "" : muted ? userId + " (静音)" : userId);
    }

    public void release() {
        setTrack(null, null);
    }
}

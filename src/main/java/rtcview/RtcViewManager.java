package rtcview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.daldenia.app.live.stream.rtc.view.UserTrackView;
import com.daldenia.app.live.stream.rtc.view.UserTrackViewFullScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The windows of the co-host room: the room's own video (roomId) in the full-screen window, other
 * users' videos in the small windows while co-hosting; a small window whose user stops publishing is
 * freed.
 */
public class RtcViewManager {
    public final Context context;
    public final String roomId;
    public final boolean admin;
    public final QNRTCEngine engine;
    public final UserTrackViewFullScreen fullScreenView;
    public final List<UserTrackView> trackViews;
    public int contentHeight;
    private boolean merging;

    public RtcViewManager(Context context, String roomId, boolean admin, QNRTCEngine engine,
                          UserTrackViewFullScreen fullScreenView, List<UserTrackView> trackViews) {
        this.context = context;
        this.roomId = roomId;
        this.admin = admin;
        this.engine = engine;
        this.fullScreenView = fullScreenView;
        this.trackViews = trackViews == null ? new ArrayList<>() : trackViews;
    }

    public void setContentHeight(int height) {
        this.contentHeight = height;
    }

    public void addTracks(String userId, List<QNTrackInfo> tracks, boolean merging) {
        this.merging = merging;
        if (tracks == null) return;
        for (QNTrackInfo track : tracks) {
            if (track.isAudio()) continue;
            if (TextUtils.equals(userId, roomId)) {
                fullScreenView.setTrack(userId, track);
                continue;
            }
            UserTrackView view = viewOf(userId);
            if (view == null) view = freeView();
            if (view != null) view.setTrack(userId, track);
        }
        updateViews(merging);
    }

    public void removeTracks(String userId, List<QNTrackInfo> tracks, boolean merging) {
        this.merging = merging;
        if (tracks == null) return;
        for (QNTrackInfo track : tracks) {
            if (track.isAudio()) continue;
            if (fullScreenView.trackInfo != null && TextUtils.equals(fullScreenView.trackInfo.getTrackId(), track.getTrackId())) {
                fullScreenView.release();
            }
            for (UserTrackView view : trackViews) {
                if (view.trackInfo != null && TextUtils.equals(view.trackInfo.getTrackId(), track.getTrackId())) {
                    view.release();
                }
            }
        }
        updateViews(merging);
    }

    public void onUserMuted(String userId) {
        UserTrackView view = viewOf(userId);
        if (view != null) view.setMuted(true);
    }

    /** Frees every window. */
    public void reset() {
        fullScreenView.release();
        for (UserTrackView view : trackViews) view.release();
    }

    /** Small windows show only while co-hosting. */
    public void updateViews(boolean merging) {
        this.merging = merging;
        fullScreenView.setVisibility(fullScreenView.isEmpty() ? View.GONE : View.VISIBLE);
        for (UserTrackView view : trackViews) {
            view.setVisibility(merging && !view.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private UserTrackView viewOf(String userId) {
        for (UserTrackView view : trackViews) {
            if (!view.isEmpty() && TextUtils.equals(view.userId, userId)) return view;
        }
        return null;
    }

    private UserTrackView freeView() {
        for (UserTrackView view : trackViews) {
            if (view.isEmpty()) return view;
        }
        return null;
    }
}
